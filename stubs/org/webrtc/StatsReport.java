package org.webrtc;

/** SHELL stand-in for org.webrtc.StatsReport. */
public class StatsReport {
}
