package org.webrtc.voiceengine;

/** SHELL stand-in for org.webrtc.voiceengine.WebRtcAudioRecord. */
public class WebRtcAudioRecord {
}
