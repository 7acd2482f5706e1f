package org.webrtc;

/** SHELL stand-in for org.webrtc.IceCandidate. */
public class IceCandidate {
}
