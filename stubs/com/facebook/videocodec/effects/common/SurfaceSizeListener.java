package com.facebook.videocodec.effects.common;

/** SHELL stand-in for com.facebook.videocodec.effects.common.SurfaceSizeListener. */
public interface SurfaceSizeListener {
}
