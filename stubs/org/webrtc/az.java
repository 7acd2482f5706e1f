package org.webrtc;

import android.content.Context;

/**
 * Stand-in for WebRTC's initialization options (org.webrtc.az),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build.
 */
public final class az {
    public final Context context;
    public final String fieldTrials;
    public final boolean enableInternalTracer;
    public final boolean enableVideoHwAcceleration;
    public final String nativeLibraryName;

    public az(Context context, String fieldTrials, boolean enableInternalTracer, boolean enableVideoHwAcceleration,
            String nativeLibraryName) {
        this.context = context;
        this.fieldTrials = fieldTrials;
        this.enableInternalTracer = enableInternalTracer;
        this.enableVideoHwAcceleration = enableVideoHwAcceleration;
        this.nativeLibraryName = nativeLibraryName;
    }
}
