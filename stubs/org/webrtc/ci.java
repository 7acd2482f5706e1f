package org.webrtc;

/** SHELL stand-in for org.webrtc.ci. */
public class ci {
}
