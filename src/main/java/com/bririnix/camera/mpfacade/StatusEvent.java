/*
 * Immutable event with a code, a message and a timestamp. The constructor takes them in that
 * order, not in the field order.
 */
package com.bririnix.camera.mpfacade;

import com.dalnera.common.events.Event;

public class StatusEvent implements Event {
    public final long timestamp;
    public final String message;
    public final int code;

    public StatusEvent(int code, String message, long timestamp) {
        this.code = code;
        this.message = message;
        this.timestamp = timestamp;
    }
}
