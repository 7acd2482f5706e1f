package org.webrtc;

/** SHELL stand-in for org.webrtc.VideoFrame. */
public class VideoFrame {
}
