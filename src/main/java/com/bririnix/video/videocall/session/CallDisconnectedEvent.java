package com.bririnix.video.videocall.session;

/** The call session lost its connection. Fed to the call state machine, which matches it by class. */
public final class CallDisconnectedEvent {
}
