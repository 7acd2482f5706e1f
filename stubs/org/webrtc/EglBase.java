package org.webrtc;

/**
 * Stand-in for WebRTC's EGL context holder (org.webrtc.EglBase),
 * outside code that the build does not take from a registry (the maker's own build of WebRTC,
 * with native code); no media can flow in this build. m() gives one whose context draws
 * nothing.
 */
public abstract class EglBase {
    /** An EGL context that renderers and codecs share. */
    public interface Context {
    }

    /** The EGL configuration attributes of an RGBA surface: 8 bits for each channel. */
    public static final int[] b = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3021, 8, 0x3038};

    /** Makes an EGL base, with a context of its own. */
    public static EglBase m() {
        final Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void g() {
            }
        };
    }

    public abstract Context getEglBaseContext();

    /** The context, as getEglBaseContext(). */
    public Context b() {
        return getEglBaseContext();
    }

    /** Releases the EGL context. */
    public abstract void g();
}
