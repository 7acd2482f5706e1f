package com.facebook.video.gl.common;

/** SHELL stand-in for com.facebook.video.gl.common.GlUtil. */
public class GlUtil {
}
