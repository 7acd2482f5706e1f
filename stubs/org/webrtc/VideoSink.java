package org.webrtc;

/** SHELL stand-in for org.webrtc.VideoSink. */
public interface VideoSink {
}
