package org.webrtc;

/** SHELL stand-in for org.webrtc.PeerConnectionFactory. */
public class PeerConnectionFactory {
}
