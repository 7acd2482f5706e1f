package com.facebook.common.logging;

import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for the maker's FLog (com.facebook.common.logging), outside code that no registry
 * serves: a warning, formatted with its arguments, goes to android.util.Log.
 */
public final class FLog {
    private FLog() {
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, String.format(Locale.US, format, args));
    }
}
