package com.facebook.effects.controller;

import com.facebook.cameracore.capture.frames.PreviewFrame;

/**
 * Stand-in for the link between camera input and the engine's trackers
 * (com.facebook.effects.controller.SpanLinkListener), outside code that no registry serves. The
 * trackers run in the native engine, which is not available: it keeps the input setting, the
 * tracking setting and the last preview frame they would be given.
 */
public final class SpanLinkListener {
    public final ShowCommentsEvent engine;
    public int inputWidth;
    public int inputHeight;
    public int inputRotation;
    public boolean frontFacing;
    public String trackingModel;
    public String trackingData;
    public String trackingTarget;
    public String trackingOptions;
    public PreviewFrame lastFrame;

    public SpanLinkListener(ShowCommentsEvent engine) {
        this.engine = engine;
    }

    public void setInputConfig(int width, int height, int rotationDegrees, boolean frontFacing) {
        this.inputWidth = width;
        this.inputHeight = height;
        this.inputRotation = rotationDegrees;
        this.frontFacing = frontFacing;
    }

    public void setTrackingConfig(String model, String data, String target, String options) {
        this.trackingModel = model;
        this.trackingData = data;
        this.trackingTarget = target;
        this.trackingOptions = options;
    }

    public void onPreviewFrame(PreviewFrame frame) {
        this.lastFrame = frame;
    }
}
