package com.facebook.effects.controller;

import com.facebook.videocodec.effects.pipeline.core.FrameFormat;

import java.util.EnumSet;
import java.util.HashSet;

/**
 * Stand-in for the set of frame formats the effect controller renders
 * (com.facebook.effects.controller.EffectTypeSet), outside code that no registry serves: every
 * FrameFormat.
 */
public final class EffectTypeSet extends HashSet<FrameFormat> {
    public EffectTypeSet() {
        super(EnumSet.allOf(FrameFormat.class));
    }
}
