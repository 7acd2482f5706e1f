package org.webrtc;

/** SHELL stand-in for org.webrtc.cb. */
public class cb {
}
