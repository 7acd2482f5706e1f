package com.facebook.gl;

/** SHELL stand-in for com.facebook.gl.GlEnvironment. */
public class GlEnvironment {
}
