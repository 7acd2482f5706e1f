package com.facebook.cameracore.mediapipeline.c;

/**
 * Stand-in for the media pipeline's audio configuration (com.facebook.cameracore.mediapipeline.c.r),
 * outside code that no registry serves: the sample rate and channel count taken from q.
 */
public class r {
    public final int a;
    public final int b;

    public r(q settings) {
        this.a = settings.b;
        this.b = settings.d;
    }
}
