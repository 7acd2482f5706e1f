package com.facebook.cameracore.mediapipeline.services.touch.interfaces;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.services.touch.interfaces.TouchInputConfigEvent. */
public class TouchInputConfigEvent {
}
