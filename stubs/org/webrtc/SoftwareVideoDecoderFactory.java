package org.webrtc;

/** SHELL stand-in for org.webrtc.SoftwareVideoDecoderFactory. */
public class SoftwareVideoDecoderFactory {
}
