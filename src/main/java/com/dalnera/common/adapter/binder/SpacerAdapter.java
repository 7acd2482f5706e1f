package com.dalnera.common.adapter.binder;

public class SpacerAdapter {
}
