package org.webrtc.voiceengine;

/** SHELL stand-in for org.webrtc.voiceengine.b. */
public class b {
}
