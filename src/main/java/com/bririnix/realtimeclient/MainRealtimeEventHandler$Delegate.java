package com.bririnix.realtimeclient;

/**
 * A part of the app (Direct, live, ...) that takes the patch operations of one protocol from the
 * realtime client: the operations whose path starts with its protocol, and the raw pubsub messages
 * of its message type.
 */
public interface MainRealtimeEventHandler$Delegate {
    /** The path prefix of the operations it takes, e.g. "/direct_v2". */
    String getProtocol();

    /** The message type of the raw pubsub messages it takes. */
    int getSkywalkerMessageType();

    void handleRealtimeOperation(RealtimeOperation operation);
}
