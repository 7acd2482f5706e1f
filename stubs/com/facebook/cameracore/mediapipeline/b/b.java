package com.facebook.cameracore.mediapipeline.b;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.b.b. */
public interface b {
}
