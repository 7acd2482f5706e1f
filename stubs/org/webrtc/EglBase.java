package org.webrtc;

/** SHELL stand-in for org.webrtc.EglBase. */
public class EglBase {
}
