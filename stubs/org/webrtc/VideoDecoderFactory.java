package org.webrtc;

/** SHELL stand-in for org.webrtc.VideoDecoderFactory. */
public interface VideoDecoderFactory {
}
