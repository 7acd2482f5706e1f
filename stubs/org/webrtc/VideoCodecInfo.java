package org.webrtc;

/** SHELL stand-in for org.webrtc.VideoCodecInfo. */
public class VideoCodecInfo {
}
