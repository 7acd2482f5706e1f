/*
 * Starts a 3 second fill of the progress bar from 0 to its max, but only while the controller is
 * playing. Cancelling the bar's view animation first ends any running fade-out through
 * FadeOutListener, which hides the bar; making it visible after that keeps it shown.
 */
package com.bririnix.reels.ads;

import android.animation.ObjectAnimator;
import android.view.View;

public final class ProgressStartRunnable implements Runnable {
    final ReelProgressController controller;

    public ProgressStartRunnable(ReelProgressController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if(this.controller.playing) {
            this.controller.progressBar.animate().cancel();
            this.controller.progressBar.setVisibility(View.VISIBLE);
            if(this.controller.progressAnimator == null) {
                // Created once and reused; its end value is the max at creation time, so a later
                // change to the bar's max is not picked up.
                this.controller.progressAnimator = ObjectAnimator.ofInt(this.controller.progressBar, "progress", new int[]{0, this.controller.progressBar.getMax()});
            }

            this.controller.progressAnimator.setDuration(3000L);
            // Each start runs the fill again from 0.
            this.controller.progressAnimator.start();
        }
    }
}
