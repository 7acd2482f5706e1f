package org.webrtc;

/** SHELL stand-in for org.webrtc.SurfaceTextureHelper. */
public class SurfaceTextureHelper {
}
