package com.facebook.cameracore.mediapipeline.services.touch.interfaces;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the effects engine's touch input (com.facebook.cameracore.mediapipeline.services.touch.interfaces.b),
 * outside code that no registry serves: touches on the camera view would go to the running effect;
 * while recording (a() until b()) they are held back. The native effects engine is not available,
 * so no touch is taken and the caller handles it.
 */
public final class b {
    public final View a;
    private boolean recording;

    public b(View view) {
        this.a = view;
    }

    public boolean a(MotionEvent event) {
        return false;
    }

    public void a() {
        recording = true;
    }

    public void b() {
        recording = false;
    }
}
