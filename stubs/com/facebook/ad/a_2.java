package com.facebook.ad;

import android.view.Surface;

/**
 * Stand-in for the GL library's EGL core as the pipeline hands it to an output (com.facebook.ad.a,
 * written a_2 here), outside code that no registry serves: a(surface) makes a window surface that
 * draws into the Surface. No EGL is driven here.
 */
public final class a_2 {
    public l a(Surface surface) {
        return new l(surface);
    }
}
