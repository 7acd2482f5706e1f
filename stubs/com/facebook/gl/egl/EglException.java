package com.facebook.gl.egl;

/** SHELL stand-in for com.facebook.gl.egl.EglException. */
public class EglException {
}
