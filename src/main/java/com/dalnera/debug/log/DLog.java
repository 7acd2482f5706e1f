package com.dalnera.debug.log;

import android.util.Log;

import com.dalnera.debug.log.tags.DLogTag;

/**
 * Debug logging by area: messages are formatted with String.format only when the area's tag is
 * loggable at that level (adb shell setprop log.tag.TAG DEBUG), so a silent area costs nothing.
 */
public final class DLog {
    private DLog() {
    }

    public static void d(DLogTag tag, String format, Object... args) {
        if (Log.isLoggable(tag.tag, Log.DEBUG)) {
            Log.d(tag.tag, args.length == 0 ? format : String.format(format, args));
        }
    }

    public static void e(DLogTag tag, String format, Object... args) {
        Log.e(tag.tag, args.length == 0 ? format : String.format(format, args));
    }
}
