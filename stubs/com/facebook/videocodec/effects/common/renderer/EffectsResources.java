package com.facebook.videocodec.effects.common.renderer;

/** SHELL stand-in for com.facebook.videocodec.effects.common.renderer.EffectsResources. */
public class EffectsResources {
}
