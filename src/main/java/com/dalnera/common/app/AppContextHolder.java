package com.dalnera.common.app;

import android.content.Context;

/**
 * Holds the application context, set once when the app starts, for code that has no context of
 * its own.
 */
public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }
}
