package com.dalnera.common.listview.binder;

/** Shell. */
public class SpacerBinder {
}
