package org.webrtc;

/** SHELL stand-in for org.webrtc.VideoCodecType. */
public class VideoCodecType {
}
