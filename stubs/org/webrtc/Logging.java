package org.webrtc;

import android.util.Log;

/**
 * Stand-in for WebRTC's native logging switches (org.webrtc.Logging),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build.
 */
public final class Logging {
    private Logging() {
    }

    /** Would turn on WebRTC's internal tracing. */
    public static void a() {
        Log.i("WebRTC", "native tracing not available");
    }

    /** Would send WebRTC's log, from the severity up, to the debug output. */
    public static void a(ci severity) {
        Log.i("WebRTC", "native logging not available (" + severity + ")");
    }
}
