package com.facebook.cameracore.mediapipeline.b;

import android.os.SystemClock;
import android.view.Surface;

import com.facebook.ad.d;
import com.facebook.ad.t;
import com.facebook.cameracore.mediapipeline.render.OutputSurface;

/**
 * Stand-in for an offscreen pipeline output (com.facebook.cameracore.mediapipeline.b.c), outside
 * code that no registry serves: the renderer draws into a frame of the given size that goes to the
 * output (b) with its time; a is told when the output is done (a.a(this)).
 */
public final class c implements OutputSurface {
    public final b a;
    public final a b;
    public final t c;
    public final d d;
    private final int width;
    private final int height;

    public c(int width, int height, a output, t shaderSource, d eventSource, b listener) {
        this.width = width;
        this.height = height;
        this.b = output;
        this.c = shaderSource;
        this.d = eventSource;
        this.a = listener;
    }

    @Override
    public String getName() {
        return "OffscreenOutput";
    }

    /** An offscreen output has no Surface: its frames go to the output object. */
    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onFrameDrawn() {
        long now = SystemClock.elapsedRealtimeNanos();
        if (b.a(now)) {
            b.a(this, now, b.a(width, height));
        }
    }
}
