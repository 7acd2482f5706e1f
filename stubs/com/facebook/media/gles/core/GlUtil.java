package com.facebook.media.gles.core;

/** SHELL stand-in for com.facebook.media.gles.core.GlUtil. */
public class GlUtil {
}
