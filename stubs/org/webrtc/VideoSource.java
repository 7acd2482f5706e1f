package org.webrtc;

/** SHELL stand-in for org.webrtc.VideoSource. */
public class VideoSource {
}
