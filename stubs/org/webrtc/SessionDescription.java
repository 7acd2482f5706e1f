package org.webrtc;

/** SHELL stand-in for org.webrtc.SessionDescription. */
public class SessionDescription {
}
