package org.webrtc;

/**
 * Stand-in for WebRTC's EGL context holder (org.webrtc.EglBase),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no peer connection can be made in this build. Making one (m()) fails
 * with "not available", which the app reports as a failed connection set-up.
 */
public abstract class EglBase {
    /** An EGL context that renderers and codecs share. */
    public interface Context {
    }

    /** The EGL configuration attributes of an RGBA surface: 8 bits for each channel. */
    public static final int[] b = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3021, 8, 0x3038};

    /** Makes an EGL base; EGL for WebRTC is not available in this build. */
    public static EglBase m() {
        throw new UnsupportedOperationException("WebRTC EGL not available");
    }

    public abstract Context getEglBaseContext();

    /** The context, as getEglBaseContext(). */
    public Context b() {
        return getEglBaseContext();
    }

    /** Releases the EGL context. */
    public abstract void g();
}
