package com.facebook.videocodec.effects.pipeline.core;

/** SHELL stand-in for com.facebook.videocodec.effects.pipeline.core.FormatProcessor. */
public class FormatProcessor {
}
