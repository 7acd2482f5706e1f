package com.facebook.debug.log;

import android.util.Log;

/**
 * Stand-in for the maker's DebugLog (com.facebook.debug.log), outside code that no registry serves:
 * errors go to android.util.Log under the tag, or a class's simple name.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void logError(Class<?> tag, String message, Throwable error) {
        Log.e(tag.getSimpleName(), message, error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
