package com.dalnera.common.lifecycle.background;

/** Shell. */
public class AppStateRegistry {
    public static AppStateRegistry instance;
}
