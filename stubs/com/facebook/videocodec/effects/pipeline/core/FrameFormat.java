package com.facebook.videocodec.effects.pipeline.core;

/**
 * Stand-in for the pixel format an effect wants its frames in
 * (com.facebook.videocodec.effects.pipeline.core.FrameFormat), outside code that no registry serves.
 */
public enum FrameFormat {
    NONE,
    BGRA,
    LUM
}
