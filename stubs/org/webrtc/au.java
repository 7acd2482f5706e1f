package org.webrtc;

import android.content.Context;

/**
 * Stand-in for WebRTC's initialization options builder (org.webrtc.au),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. The app context (a), field
 * trials (b), internal tracer switch (c), video hardware acceleration (d) and the native library
 * name (e).
 */
public final class au {
    public final Context a;
    public String b = "";
    public boolean c;
    public boolean d;
    public String e = "jingle_peerconnection_so";

    public au(Context context) {
        this.a = context.getApplicationContext();
    }
}
