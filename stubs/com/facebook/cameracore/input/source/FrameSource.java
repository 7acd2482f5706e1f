package com.facebook.cameracore.input.source;

/** SHELL stand-in for com.facebook.cameracore.input.source.FrameSource. */
public class FrameSource {
}
