package com.facebook.videocodec.effects.pipeline.core;

/**
 * Stand-in for a frame converter of the effects pipeline
 * (com.facebook.videocodec.effects.pipeline.core.FormatProcessor), outside code that no registry
 * serves: it turns camera frames into one FrameFormat. The pipeline
 * only keys these by format; no converter runs here.
 */
public interface FormatProcessor {
}
