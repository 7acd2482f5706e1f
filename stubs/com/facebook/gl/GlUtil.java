package com.facebook.gl;

/** SHELL stand-in for com.facebook.gl.GlUtil. */
public class GlUtil {
}
