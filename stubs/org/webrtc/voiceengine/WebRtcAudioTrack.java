package org.webrtc.voiceengine;

/** SHELL stand-in for org.webrtc.voiceengine.WebRtcAudioTrack. */
public interface WebRtcAudioTrack {
}
