package org.webrtc;

/** SHELL stand-in for org.webrtc.VideoEncoder. */
public class VideoEncoder {
}
