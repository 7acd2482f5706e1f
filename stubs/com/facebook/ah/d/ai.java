package com.facebook.ah.d;

/**
 * Stand-in for the AR engine's render configuration (com.facebook.ah.d.ai), outside code that no
 * registry serves: whether debug info is drawn and reported, whether rendering is forced, and the
 * render flags. The AR engine is not rebuilt, so nothing reads it.
 */
public final class ai {
    public ai(boolean drawDebugInfo, boolean reportDebugInfo, boolean forceRender, int flags) {
    }
}
