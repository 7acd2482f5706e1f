/*
 * Finishes the progress bar's fade-out started by ReelProgressController.stop. The bar is hidden,
 * its alpha is put back to 1 for the next time it is shown, and fading is cleared so another fade
 * may start. A cancelled fade is finished the same way.
 */
package com.bririnix.reels.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FadeOutListener extends AnimatorListenerAdapter {
    final ReelProgressController controller;

    FadeOutListener(ReelProgressController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.onAnimationEnd(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.controller.progressBar.setVisibility(View.GONE);
        this.controller.progressBar.setAlpha(1.0F);
        this.controller.fading = false;
    }
}
