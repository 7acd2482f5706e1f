package org.webrtc;

/** SHELL stand-in for org.webrtc.AudioSource. */
public class AudioSource {
}
