package com.facebook.videocodec.effects.pipeline.input;

/** SHELL stand-in for com.facebook.videocodec.effects.pipeline.input.RotationEvent. */
public class RotationEvent {
}
