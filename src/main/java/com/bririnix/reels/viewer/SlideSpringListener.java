/*
 * Slides a view in from 200 px to the right while fading it in, and can then fade in the tap to
 * dismiss view. c puts the view in its starting pose, a maps each value read from spring.d.a to
 * position and alpha, and b drops the hardware layer and starts the optional follow-up fade.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.bririnix.android.R;

final class SlideSpringListener extends com.facebook.l.c {
    private boolean animateTapToDismiss;
    final TipsOverlayController controller;
    private View view;

    SlideSpringListener(TipsOverlayController overlayController, View view, boolean animateTapToDismiss) {
        this.controller = overlayController;
        this.view = view;
        this.animateTapToDismiss = animateTapToDismiss;
    }

    @Override // com.facebook.l.c
    public final void a(com.facebook.l.e spring) {
        float value = (float) spring.d.a;
        // Value 0 gives translation 200 and alpha 0, 0.5 gives 100 and 0.5, and 1 gives 0 and full
        // opacity.
        this.view.setTranslationX(200.0f - 200.0f * value);
        this.view.setAlpha(value);
    }

    @Override // com.facebook.l.c
    public final void b(com.facebook.l.e spring) {
        this.view.setLayerType(View.LAYER_TYPE_NONE, null);
        // When enabled, the tap to dismiss view is made visible at alpha 0 first, so the 200 ms
        // fade starts from transparent. MarkNuxShownRunnable runs when the fade ends.
        if (this.animateTapToDismiss) {
            View findViewById = this.controller.containerView.findViewById(R.id.tap_to_dismiss);
            findViewById.setAlpha(0.0f);
            findViewById.setVisibility(View.VISIBLE);
            findViewById.animate().withLayer().setDuration(200L).alpha(1.0f).withEndAction(new MarkNuxShownRunnable(this));
        }
    }

    @Override // com.facebook.l.c
    public final void c(com.facebook.l.e spring) {
        // Hardware layer while the slide-in runs
        this.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // This is the same pose a produces at value 0, so the view does not jump when the first
        // update arrives.
        this.view.setTranslationX(200.0f);
        this.view.setAlpha(0.0f);
        this.view.setVisibility(View.VISIBLE);
    }
}
