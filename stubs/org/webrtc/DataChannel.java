package org.webrtc;

/** SHELL stand-in for org.webrtc.DataChannel. */
public class DataChannel {
}
