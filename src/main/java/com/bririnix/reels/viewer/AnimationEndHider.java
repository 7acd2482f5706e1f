/*
 * An animation listener that, when the animation ends, takes the shared ViewFadeState's view out
 * of layout and marks it hidden; start and repeat are ignored.
 */
package com.bririnix.reels.viewer;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationEndHider implements Animation.AnimationListener {
    final ViewFadeState state;

    public AnimationEndHider(ViewFadeState state) {
        this.state = state;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the view also stops taking up space.
        this.state.view.setVisibility(View.GONE);
        this.state.hidden = true;
    }
}
