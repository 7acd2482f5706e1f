package com.facebook.gpu;

/** SHELL stand-in for com.facebook.gpu.GlTexture. */
public class GlTexture {
}
