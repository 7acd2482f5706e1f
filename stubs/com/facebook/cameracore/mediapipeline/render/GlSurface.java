package com.facebook.cameracore.mediapipeline.render;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.render.GlSurface. */
public class GlSurface {
}
