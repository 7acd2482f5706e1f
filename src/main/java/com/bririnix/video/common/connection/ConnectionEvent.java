package com.bririnix.video.common.connection;

/** A participant's connection changed: who, and the new state. */
public final class ConnectionEvent {
    public final String userId;
    public final ConnectionState state;

    public ConnectionEvent(String userId, ConnectionState state) {
        this.userId = userId;
        this.state = state;
    }
}
