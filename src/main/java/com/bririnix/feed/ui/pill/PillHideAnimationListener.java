/*
 * Tracks the static action bar title's slide-up animation for its owner, setting isAnimating while
 * the animation runs.
 */
package com.bririnix.feed.ui.pill;

import android.view.View;
import android.view.animation.Animation;

final class PillHideAnimationListener implements Animation.AnimationListener {
    final StaticActionBarController owner;

    PillHideAnimationListener(StaticActionBarController staticActionBarController) {
        this.owner = staticActionBarController;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.isAnimating = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A top margin of minus the title's height moves it above its slot before it is set GONE;
        // a 48 px tall title gives -48. The show listener resets the margin to 0.
        StaticActionBarController.setTitleTopMargin(this.owner, -this.owner.titleView.getHeight());
        this.owner.titleView.setVisibility(View.GONE);
        this.owner.isAnimating = false;
    }
}
