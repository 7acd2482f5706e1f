package com.dalnera.common.adapter.section;

public interface AdapterSection {
}
