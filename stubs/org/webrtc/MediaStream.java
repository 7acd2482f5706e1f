package org.webrtc;

/** SHELL stand-in for org.webrtc.MediaStream. */
public class MediaStream {
}
