/*
 * On the recycler view's first global layout, marks the canvas layout-ready and tries to start the
 * open animation.
 */
package com.bririnix.canvas;

import android.view.ViewTreeObserver;

public final class CanvasLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TranslateAnimator canvas;

    public CanvasLayoutListener(TranslateAnimator canvas) {
        this.canvas = canvas;
    }

    @Override
    public final void onGlobalLayout() {
        canvas.layoutReady = true;
        canvas.animateToOpenOnReady();

        // Removed after the first call, so later layout passes do not run this again.
        canvas.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
