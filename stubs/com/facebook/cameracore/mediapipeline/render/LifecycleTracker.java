package com.facebook.cameracore.mediapipeline.render;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.render.LifecycleTracker. */
public class LifecycleTracker {
}
