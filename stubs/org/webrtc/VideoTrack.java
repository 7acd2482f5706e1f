package org.webrtc;

/** SHELL stand-in for org.webrtc.VideoTrack. */
public class VideoTrack {
}
