package com.bririnix.video.videocall.session;

/** The call session started connecting. Fed to the call state machine, which matches it by class. */
public final class CallConnectingEvent {
}
