package com.dalnera.util.startup.tracking;

/**
 * How the app started: COLD with a new process, WARM with the process already running.
 */
public enum StartType {
    COLD,
    WARM
}
