package org.webrtc;

/** SHELL stand-in for org.webrtc.VideoDecoder. */
public class VideoDecoder {
}
