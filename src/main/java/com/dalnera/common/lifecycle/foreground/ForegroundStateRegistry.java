package com.dalnera.common.lifecycle.foreground;

/** Shell. */
public class ForegroundStateRegistry {
    public static ForegroundStateRegistry instance;
}
