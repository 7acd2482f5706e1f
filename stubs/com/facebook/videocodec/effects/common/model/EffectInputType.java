package com.facebook.videocodec.effects.common.model;

/** SHELL stand-in for com.facebook.videocodec.effects.common.model.EffectInputType. */
public class EffectInputType {
}
