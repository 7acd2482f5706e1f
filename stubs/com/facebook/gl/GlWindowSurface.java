package com.facebook.gl;

/** SHELL stand-in for com.facebook.gl.GlWindowSurface. */
public class GlWindowSurface {
}
