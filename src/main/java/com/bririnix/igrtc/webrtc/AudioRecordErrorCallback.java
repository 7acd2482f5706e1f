/*
 * Turns the three microphone recording failures that WebRTC reports (init, start and ongoing) into
 * session errors posted to the session's event listener, with each message prefixed by the stage
 * that failed.
 */
package com.bririnix.igrtc.webrtc;

import com.bririnix.igrtc.codec.SessionEvents;
import org.webrtc.voiceengine.WebRtcAudioRecord;

/**
 * Reports microphone failures of the session's audio as session errors.
 */
public final class AudioRecordErrorCallback implements WebRtcAudioRecord.WebRtcAudioRecordErrorCallback {
    /**
     * The listener is read from this session at each failure, not at construction, so a listener
     * set later still receives the error.
     */
    final RtcSession session;

    public AudioRecordErrorCallback(RtcSession session) {
        this.session = session;
    }

    @Override
    public final void onWebRtcAudioRecordInitError(String errorMessage) {
        SessionEvents.postError(session.eventListener, "AudioRecord init error: " + errorMessage);
    }

    @Override
    public final void onWebRtcAudioRecordStartError(String errorMessage) {
        SessionEvents.postError(session.eventListener, "AudioRecord start error: " + errorMessage);
    }

    @Override
    public final void onWebRtcAudioRecordError(String errorMessage) {
        SessionEvents.postError(session.eventListener, "AudioRecord error: " + errorMessage);
    }
}
