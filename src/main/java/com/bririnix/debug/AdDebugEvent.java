package com.bririnix.debug;

import com.dalnera.common.events.Event;

/**
 * A message of the end-to-end ad debug channel, posted on the EventBus: its kind (4 carries
 * injected reel ads) and its JSON payload.
 */
public final class AdDebugEvent implements Event {
    public final int type;
    public final String payload;

    public AdDebugEvent(int type, String payload) {
        this.type = type;
        this.payload = payload;
    }
}
