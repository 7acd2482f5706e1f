package com.dalnera.ui.perf;

/** How a registered view's frames are counted: DEFAULT counts every frame it draws. */
public enum ScrollPerfMode {
    DEFAULT
}
