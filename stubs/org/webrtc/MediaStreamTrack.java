package org.webrtc;

/** SHELL stand-in for org.webrtc.MediaStreamTrack. */
public class MediaStreamTrack {
}
