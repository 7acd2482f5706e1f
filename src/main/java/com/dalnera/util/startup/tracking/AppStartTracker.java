package com.dalnera.util.startup.tracking;

/** Shell. */
public class AppStartTracker {
}
