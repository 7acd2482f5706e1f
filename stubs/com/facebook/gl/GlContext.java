package com.facebook.gl;

/** SHELL stand-in for com.facebook.gl.GlContext. */
public class GlContext {
}
