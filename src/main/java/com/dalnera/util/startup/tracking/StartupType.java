package com.dalnera.util.startup.tracking;

/** Shell. */
public enum StartupType {
    COLD;
}
