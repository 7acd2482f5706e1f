package com.bririnix.video.videocall.session;

/** The call started: the server answered the start or join. Fed to the call state machine, which matches it by class. */
public final class CallStartedEvent {
}
