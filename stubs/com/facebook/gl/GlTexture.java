package com.facebook.gl;

/** SHELL stand-in for com.facebook.gl.GlTexture. */
public class GlTexture {
}
