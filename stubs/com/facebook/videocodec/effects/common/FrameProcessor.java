package com.facebook.videocodec.effects.common;

/** SHELL stand-in for com.facebook.videocodec.effects.common.FrameProcessor. */
public interface FrameProcessor {
}
