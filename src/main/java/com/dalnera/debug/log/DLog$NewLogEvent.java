package com.dalnera.debug.log;

import com.dalnera.common.events.Event;

/**
 * One message that DLog wrote, posted on the event bus so that the debug bar can show it.
 */
public final class DLog$NewLogEvent implements Event {
    public final String tag;
    /** android.util.Log.DEBUG or Log.ERROR. */
    public final int level;
    public final String message;

    public DLog$NewLogEvent(String tag, int level, String message) {
        this.tag = tag;
        this.level = level;
        this.message = message;
    }
}
