package com.facebook.videocodec.effects.common.model;

/** SHELL stand-in for com.facebook.videocodec.effects.common.model.Effect. */
public class Effect {
}
