package com.facebook.cameracore.capture.frames;

/** SHELL stand-in for com.facebook.cameracore.capture.frames.PreviewFrame. */
public class PreviewFrame {
}
