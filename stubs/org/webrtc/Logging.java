package org.webrtc;

/** SHELL stand-in for org.webrtc.Logging. */
public class Logging {
}
