package com.dalnera.debug.log;

import android.util.Log;

import com.dalnera.common.events.EventBus;
import com.dalnera.debug.log.tags.DLogTag;

/**
 * Debug logging by area: messages are formatted with String.format only when the area's tag is
 * loggable at that level (adb shell setprop log.tag.TAG DEBUG), so a silent area costs nothing.
 * Each message written is also posted as a DLog$NewLogEvent.
 */
public final class DLog {
    private DLog() {
    }

    public static void d(DLogTag tag, String format, Object... args) {
        if (Log.isLoggable(tag.tag, Log.DEBUG)) {
            String message = args.length == 0 ? format : String.format(format, args);
            Log.d(tag.tag, message);
            post(tag, Log.DEBUG, message);
        }
    }

    public static void e(DLogTag tag, String format, Object... args) {
        String message = args.length == 0 ? format : String.format(format, args);
        Log.e(tag.tag, message);
        post(tag, Log.ERROR, message);
    }

    private static void post(DLogTag tag, int level, String message) {
        EventBus.instance.post(new DLog$NewLogEvent(tag.tag, level, message));
    }
}
