package org.webrtc;

/** SHELL stand-in for org.webrtc.SdpObserver. */
public class SdpObserver {
}
