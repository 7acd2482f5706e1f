/*
 * Shows or hides the footer container at the edges of the footer animation, going by the
 * controller's direction. Because reverse also reports start and end, an upward run makes the
 * footer visible as it begins, and a downward run hides it once it finishes.
 */
package com.bririnix.canvas.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class VisibilityListener extends AnimatorListenerAdapter {
    final SwipeToOpenController owner;

    VisibilityListener(SwipeToOpenController swipeController) {
        owner = swipeController;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (owner.direction.equals(SwipeDirection.DOWN)) {
            owner.footerContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (owner.direction.equals(SwipeDirection.UP)) {
            owner.footerContainer.setVisibility(View.VISIBLE);
        }
    }
}
