package com.bririnix.camera.pipeline;

import android.os.Build;
import android.os.SystemClock;

import com.facebook.optic.cm;

final class FrameCallback implements cm {
    final CaptureState owner;
    private com.facebook.cameracore.a.b.g frame;

    FrameCallback(CaptureState owner) {
        this.owner = owner;
        // Made again in a() whenever the owner's rotation has changed since.
        this.frame = new com.facebook.cameracore.a.b.g(owner.rotation);
    }

    /**
     * The same frame object is reused while the rotation holds, so its data and timestamp are
     * overwritten each time. elapsedRealtimeNanos exists only from API 17.
     */
    @Override public final void a(byte[] data) {
        if (this.frame.c != owner.rotation) {
            this.frame = new com.facebook.cameracore.a.b.g(owner.rotation);
        }
        this.frame.a = data;
        this.frame.b = Build.VERSION.SDK_INT >= 17 ? SystemClock.elapsedRealtimeNanos() : System.nanoTime();
        owner.frameHolder.a = this.frame;
        owner.renderer.a(owner.frameHolder);
    }
}
