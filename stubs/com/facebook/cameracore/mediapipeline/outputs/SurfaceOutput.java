package com.facebook.cameracore.mediapipeline.outputs;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.outputs.SurfaceOutput. */
public class SurfaceOutput {
}
