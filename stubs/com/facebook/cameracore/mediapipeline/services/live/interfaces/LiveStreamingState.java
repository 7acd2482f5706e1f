package com.facebook.cameracore.mediapipeline.services.live.interfaces;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.services.live.interfaces.LiveStreamingState. */
public class LiveStreamingState {
}
