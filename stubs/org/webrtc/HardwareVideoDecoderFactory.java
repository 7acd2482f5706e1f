package org.webrtc;

/** SHELL stand-in for org.webrtc.HardwareVideoDecoderFactory. */
public class HardwareVideoDecoderFactory {
}
