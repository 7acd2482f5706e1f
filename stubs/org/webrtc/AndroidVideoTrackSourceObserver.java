package org.webrtc;

/** SHELL stand-in for org.webrtc.AndroidVideoTrackSourceObserver. */
public class AndroidVideoTrackSourceObserver {
}
