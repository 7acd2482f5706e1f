package com.bririnix.video.live.streaming.controller;

/**
 * Where the broadcaster's streaming controller is: IDLE before the broadcast is created and after
 * it ends, STARTING while the server creates it and the RTMP session connects, STREAMING once the
 * stream runs.
 */
public enum ControllerState {
    IDLE,
    STARTING,
    STREAMING
}
