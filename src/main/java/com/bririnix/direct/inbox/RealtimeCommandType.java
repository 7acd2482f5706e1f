package com.bririnix.direct.inbox;

/**
 * What a command sent over the realtime channel asks of the server.
 */
public enum RealtimeCommandType {
    SEND_ITEM("send_item"),
    MARK_SEEN("mark_seen"),
    INDICATE_ACTIVITY("indicate_activity");

    public final String action;

    RealtimeCommandType(String action) {
        this.action = action;
    }
}
