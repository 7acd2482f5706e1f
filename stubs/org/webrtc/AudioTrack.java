package org.webrtc;

/** SHELL stand-in for org.webrtc.AudioTrack. */
public class AudioTrack {
}
