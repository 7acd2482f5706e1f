package org.webrtc;

/** SHELL stand-in for org.webrtc.MediaConstraints. */
public class MediaConstraints {
}
