package org.webrtc;

/** SHELL stand-in for org.webrtc.VideoEncoderFactory. */
public interface VideoEncoderFactory {
}
