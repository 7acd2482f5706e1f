/*
 * Animator listener that sets its view to GONE when an animation ends; ViewStateAnimator attaches
 * it to the fade-out, so the view leaves the layout after reaching zero alpha.
 */
package com.bririnix.explore.ui;

import android.animation.Animator;
import android.view.View;

import com.dalnera.ui.widget.base.BaseAnimatorListener;

final class HideOnAnimationEndListener extends BaseAnimatorListener {
    final View view;

    HideOnAnimationEndListener(View view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.view.setVisibility(View.GONE);
    }
}
