package com.facebook.logging;

import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for the maker's DebugLog (com.facebook.logging), outside code that no registry serves:
 * a debug message, formatted with its arguments, goes to android.util.Log.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String format, Object... args) {
        Log.d(tag, String.format(Locale.US, format, args));
    }
}
