package org.webrtc.voiceengine;

/**
 * Stand-in for WebRTC's audio recorder (org.webrtc.voiceengine.WebRtcAudioRecord),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It keeps the error callback
 * that recording faults would go to.
 */
public final class WebRtcAudioRecord {
    /** Hears of recording faults. */
    public interface WebRtcAudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    private static volatile WebRtcAudioRecordErrorCallback sErrorCallback;

    private WebRtcAudioRecord() {
    }

    public static void setErrorCallback(WebRtcAudioRecordErrorCallback callback) {
        sErrorCallback = callback;
    }
}
