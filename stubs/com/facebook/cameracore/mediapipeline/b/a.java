package com.facebook.cameracore.mediapipeline.b;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.b.a. */
public interface a {
}
