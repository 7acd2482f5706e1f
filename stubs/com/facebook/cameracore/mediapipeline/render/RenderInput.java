package com.facebook.cameracore.mediapipeline.render;

/** SHELL stand-in for com.facebook.cameracore.mediapipeline.render.RenderInput. */
public class RenderInput {
}
