package org.webrtc;

/** SHELL stand-in for org.webrtc.RtpReceiver. */
public class RtpReceiver {
}
