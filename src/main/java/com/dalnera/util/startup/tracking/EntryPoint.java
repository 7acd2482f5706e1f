package com.dalnera.util.startup.tracking;

/**
 * How the app was opened, as the startup tracker records it (name()): from the launcher icon.
 */
public enum EntryPoint {
    LAUNCHER
}
