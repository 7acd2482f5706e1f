package org.webrtc;

/** SHELL stand-in for org.webrtc.DefaultVideoEncoderFactory. */
public class DefaultVideoEncoderFactory {
}
