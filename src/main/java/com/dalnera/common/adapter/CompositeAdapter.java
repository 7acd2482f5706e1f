package com.dalnera.common.adapter;

public abstract class CompositeAdapter {
}
