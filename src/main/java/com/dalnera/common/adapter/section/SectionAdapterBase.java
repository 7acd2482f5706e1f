package com.dalnera.common.adapter.section;

public abstract class SectionAdapterBase{
}
