package com.bririnix.video.videocall.session;

/** The call session failed with this error. Fed to the call state machine. */
public final class CallErrorEvent {
    public final Exception error;

    public CallErrorEvent(Exception error) {
        this.error = error;
    }
}
