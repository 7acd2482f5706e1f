package com.dalnera.common.adapter.row;

public class SpacerRowAdapter {
}
