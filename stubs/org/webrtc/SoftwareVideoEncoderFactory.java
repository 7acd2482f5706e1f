package org.webrtc;

/** SHELL stand-in for org.webrtc.SoftwareVideoEncoderFactory. */
public class SoftwareVideoEncoderFactory {
}
