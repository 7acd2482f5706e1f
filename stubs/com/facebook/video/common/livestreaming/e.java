package com.facebook.video.common.livestreaming;

/**
 * Stand-in for the live streaming library's video output (com.facebook.video.common.livestreaming.e),
 * the maker's own streaming code that no registry serves: an output that rendered frames go to,
 * with its width a and height b.
 */
public abstract class e {
    public final int a;
    public final int b;

    protected e(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
