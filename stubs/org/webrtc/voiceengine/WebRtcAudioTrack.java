package org.webrtc.voiceengine;

/**
 * Stand-in for WebRTC's audio player (org.webrtc.voiceengine.WebRtcAudioTrack),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. It keeps the error callbacks
 * that playback faults would go to.
 */
public final class WebRtcAudioTrack {
    /** Hears of playback faults. */
    public interface WebRtcAudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    /** Hears of playback faults, with an error code for start failures. */
    public interface ErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(int errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    private static volatile WebRtcAudioTrackErrorCallback sErrorCallbackOld;
    private static volatile ErrorCallback sErrorCallback;

    private WebRtcAudioTrack() {
    }

    public static void setErrorCallback(WebRtcAudioTrackErrorCallback callback) {
        sErrorCallbackOld = callback;
    }

    public static void setErrorCallback(ErrorCallback callback) {
        sErrorCallback = callback;
    }
}
