package com.bririnix.reels.viewer;

import android.view.View;

/**
 * One tip of the gestures tips overlay, moved by its spring of the tips chain: it fades in and
 * rises into place as the spring goes from 0 to 1. When the last tip has come to rest, the tips
 * count as shown.
 */
class ReelTip extends com.facebook.l.c {
    final TipsOverlayController controller;
    final View view;
    final boolean last;

    ReelTip(TipsOverlayController controller, View view, boolean last) {
        this.controller = controller;
        this.view = view;
        this.last = last;
    }

    @Override
    public void a(com.facebook.l.e spring) {
        if (this.view == null) {
            return;
        }
        float position = (float) spring.d.a;
        this.view.setAlpha(Math.max(0f, Math.min(1f, position)));
        // Rises by up to half its height into place.
        this.view.setTranslationY((1f - position) * this.view.getHeight() / 2f);
    }

    @Override
    public void b(com.facebook.l.e spring) {
        if (this.last && spring.h == 1.0) {
            this.controller.containerView.post(new MarkNuxShownRunnable(this));
        }
    }
}
