/*
 * Turns WebRTC's three audio playback failures into session errors on the session's event
 * listener, with each message naming the stage that failed.
 */
package com.bririnix.igrtc.webrtc;

import com.bririnix.igrtc.codec.SessionEvents;
import org.webrtc.voiceengine.WebRtcAudioTrack;

/**
 * Reports playback failures of the session's audio (with the start error's code) as session
 * errors.
 */
public final class AudioTrackErrorReporter implements WebRtcAudioTrack.ErrorCallback {
    final RtcSession session;

    public AudioTrackErrorReporter(RtcSession session) {
        this.session = session;
    }

    @Override
    public final void onWebRtcAudioTrackInitError(String errorMessage) {
        SessionEvents.postError(session.eventListener, "AudioTrack init error: " + errorMessage);
    }

    @Override
    public final void onWebRtcAudioTrackStartError(int errorCode, String errorMessage) {
        // Only the start failure carries a numeric code, placed between the stage and the text,
        // e.g. code 5 with "busy" gives "AudioTrack start error 5: busy".
        SessionEvents.postError(session.eventListener, "AudioTrack start error " + errorCode + ": " + errorMessage);
    }

    @Override
    public final void onWebRtcAudioTrackError(String errorMessage) {
        SessionEvents.postError(session.eventListener, "AudioTrack error: " + errorMessage);
    }
}
