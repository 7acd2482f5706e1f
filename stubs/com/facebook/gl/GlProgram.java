package com.facebook.gl;

/** SHELL stand-in for com.facebook.gl.GlProgram. */
public class GlProgram {
}
