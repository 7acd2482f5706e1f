package com.facebook.cameracore.mediapipeline.b;

import com.facebook.ad.a_2;
import com.facebook.ad.f;
import com.facebook.ad.t;

/**
 * Stand-in for an offscreen output of the media pipeline (com.facebook.cameracore.mediapipeline.b.a),
 * outside code that no registry serves: it makes the frames it is handed (a(w, h)), is set up with
 * the pipeline's EGL core and shader source, takes each frame with its time while it still wants frames (a(time)), and is released (a()).
 */
public interface a {
    f a(int width, int height);

    void a();

    void a(a_2 eglCore, t shaderSource, int width, int height);

    void a(c output, long timestampNs, f frame);

    /** Whether the output still takes the frame of that time (false once it is finishing). */
    boolean a(long timestampNs);
}
