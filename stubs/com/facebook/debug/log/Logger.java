package com.facebook.debug.log;

import android.util.Log;

/**
 * Stand-in for the maker's debug Logger (com.facebook.debug.log.Logger), outside code that no
 * registry serves: warnings and errors go to android.util.Log.
 */
public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
