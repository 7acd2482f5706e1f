/*
 * Connection states of a session. The tasks in this package move between CONNECTING and CONNECTED
 * and set ENDED.
 */
package com.bririnix.igrtc.codec;

public enum ConnectionState {
    NEW,
    CONNECTING,
    CONNECTED,
    ENDED,
    FAILED
}
