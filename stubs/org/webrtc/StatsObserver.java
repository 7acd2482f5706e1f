package org.webrtc;

/** SHELL stand-in for org.webrtc.StatsObserver. */
public interface StatsObserver {
}
