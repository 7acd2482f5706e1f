package com.facebook.cameracore.mediapipeline.services.instruction.interfaces;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.services.instruction.interfaces.b. */
public class b {
}
