package org.webrtc;

/** SHELL stand-in for org.webrtc.HardwareVideoEncoderFactory. */
public class HardwareVideoEncoderFactory {
}
