package org.webrtc.voiceengine;

/**
 * Stand-in for WebRTC's audio manager settings (org.webrtc.voiceengine.WebRtcAudioManager),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build.
 */
public final class WebRtcAudioManager {
    private static volatile boolean sOpenSlesBlacklisted;

    private WebRtcAudioManager() {
    }

    /** Whether OpenSL ES must not be used for audio on this device. */
    public static void setBlacklistDeviceForOpenSLESUsage(boolean blacklisted) {
        sOpenSlesBlacklisted = blacklisted;
    }
}
