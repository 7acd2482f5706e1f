package com.bririnix.video.common.connection;

/** The states of a realtime connection. */
public enum ConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED
}
