package org.webrtc.voiceengine;

/**
 * Stand-in for WebRTC's audio effects switches (org.webrtc.voiceengine.b),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. The device's echo
 * canceller (a) and noise suppressor (b) are turned off when the app asks for WebRTC's own.
 */
public final class b {
    private static volatile boolean sUseWebRtcAec;
    private static volatile boolean sUseWebRtcNs;

    private b() {
    }

    /** Whether WebRTC's own echo canceller is used instead of the device's. */
    public static void a(boolean useWebRtcAec) {
        sUseWebRtcAec = useWebRtcAec;
    }

    /** Whether the device has a hardware echo canceller (android.media.audiofx.AcousticEchoCanceler). */
    public static boolean a() {
        return android.media.audiofx.AcousticEchoCanceler.isAvailable();
    }

    /** Whether WebRTC's own noise suppressor is used instead of the device's. */
    public static void b(boolean useWebRtcNs) {
        sUseWebRtcNs = useWebRtcNs;
    }
}
