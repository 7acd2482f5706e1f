package com.dalnera.common.adapter.section;

public class SpacerSection {
}
