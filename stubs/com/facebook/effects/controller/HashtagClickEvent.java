package com.facebook.effects.controller;

import com.facebook.videocodec.effects.pipeline.input.FacingEvent;
import com.facebook.videocodec.effects.pipeline.input.PreviewSizeEvent;
import com.facebook.videocodec.effects.pipeline.input.RotationEvent;

/**
 * Stand-in for the camera state the effect controller last pushed to the engine
 * (com.facebook.effects.controller.HashtagClickEvent), outside code that no registry serves: the
 * last preview size, facing and rotation, dirty until they are pushed again.
 */
public final class HashtagClickEvent {
    public PreviewSizeEvent previewSize;
    public FacingEvent facing;
    public RotationEvent rotation;
    public boolean dirty;
}
