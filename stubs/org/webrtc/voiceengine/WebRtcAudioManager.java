package org.webrtc.voiceengine;

/** SHELL stand-in for org.webrtc.voiceengine.WebRtcAudioManager. */
public class WebRtcAudioManager {
}
