package com.dalnera.util.startup.tracking;

/** Shell. */
public enum StartType {
    WARM;
}
