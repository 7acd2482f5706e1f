package org.webrtc;

/** SHELL stand-in for org.webrtc.RtpSender. */
public class RtpSender {
}
