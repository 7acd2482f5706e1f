package com.dalnera.common.listadapter.binder;

/** Shell. */
public class RowBinder {
}
