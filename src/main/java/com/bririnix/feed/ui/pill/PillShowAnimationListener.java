/*
 * Tracks the title's slide-down animation for its owner, setting isAnimating while it runs and
 * making the title visible at the end.
 */
package com.bririnix.feed.ui.pill;

import android.view.View;
import android.view.animation.Animation;

final class PillShowAnimationListener implements Animation.AnimationListener {
    final StaticActionBarController owner;

    PillShowAnimationListener(StaticActionBarController staticActionBarController) {
        this.owner = staticActionBarController;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.isAnimating = true;
        // The margin is restored at the start, undoing the negative margin the hide listener left,
        // so the title slides back into its normal place.
        StaticActionBarController.setTitleTopMargin(this.owner, 0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.titleView.setVisibility(View.VISIBLE);
        this.owner.isAnimating = false;
    }
}
