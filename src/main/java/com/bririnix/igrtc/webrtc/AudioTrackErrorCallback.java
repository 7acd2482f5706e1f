package com.bririnix.igrtc.webrtc;

import org.webrtc.voiceengine.WebRtcAudioTrack;

/**
 * All three callbacks are empty, so init, start and runtime errors of the audio track are dropped
 * while this instance is registered.
 */
public final class AudioTrackErrorCallback implements WebRtcAudioTrack.WebRtcAudioTrackErrorCallback {

    final RtcSession session;

    public AudioTrackErrorCallback(RtcSession rtcSession) {
        this.session = rtcSession;
    }

    @Override // org.webrtc.voiceengine.WebRtcAudioTrack.WebRtcAudioTrackErrorCallback
    public final void onWebRtcAudioTrackInitError(String errorMessage) {
    }

    @Override // org.webrtc.voiceengine.WebRtcAudioTrack.WebRtcAudioTrackErrorCallback
    public final void onWebRtcAudioTrackStartError(String errorMessage) {
    }

    @Override // org.webrtc.voiceengine.WebRtcAudioTrack.WebRtcAudioTrackErrorCallback
    public final void onWebRtcAudioTrackError(String errorMessage) {
    }
}
