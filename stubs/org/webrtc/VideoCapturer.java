package org.webrtc;

/** SHELL stand-in for org.webrtc.VideoCapturer. */
public class VideoCapturer {
}
