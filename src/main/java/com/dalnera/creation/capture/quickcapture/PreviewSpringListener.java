package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.facebook.l.c;
import com.facebook.l.e;

/**
 * Fades the cover over the camera preview with its spring: 1 covers the preview, 0 shows it.
 */
final class PreviewSpringListener extends c {
    final QuickCaptureController controller;

    PreviewSpringListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void a(e spring) {
        View cover = this.controller.cameraCover;
        if (cover == null) {
            return;
        }
        float alpha = (float) Math.max(0.0, Math.min(1.0, spring.d.a));
        cover.setAlpha(alpha);
        cover.setVisibility(alpha > 0.0f ? View.VISIBLE : View.INVISIBLE);
    }
}
