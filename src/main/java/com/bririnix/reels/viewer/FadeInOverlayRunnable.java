/*
 * Fades the tips overlay in when run. The view is made fully transparent before it becomes
 * visible, then it animates to half opacity over 200 ms after a 200 ms delay, with a
 * TipsAnimatorListener attached to the animation's start and end.
 */
package com.bririnix.reels.viewer;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class FadeInOverlayRunnable implements Runnable {
    final TipsOverlayController controller;
    
    public FadeInOverlayRunnable(TipsOverlayController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        TipsOverlayController controller = this.controller;
        controller.overlayView.setAlpha(0f);
        controller.overlayView.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = controller.overlayView.animate();
        animator.withLayer();
        animator.setStartDelay(200).setDuration(200).alpha(0.5f).setListener(new TipsAnimatorListener(controller));
    }
}
