package com.dalnera.common.lifecycle.appstate;

/** Shell. */
public class AppStateManager {
    public static AppStateManager instance;
}
