/*
 * Tracks the last requested state of one view and shows it. setState fades over 250 ms when going
 * into or out of HIDDEN and switches at once otherwise; applyState always switches at once.
 */
package com.bririnix.explore.ui;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class ViewStateAnimator {
    private final View view;
    /**
     * Starting as HIDDEN means the first setState to any other state fades the view in.
     */
    private int state = ViewState.HIDDEN;

    public ViewStateAnimator(View view) {
        this.view = view;
    }

    public final void setState(int newState) {
        if (this.state != newState) {
            int i;
            // Coming out of HIDDEN fades the view in to VISIBLE, whatever the new state is.
            if (this.state == ViewState.HIDDEN) {
                // Fade in from hidden
                View view = this.view;
                view.animate().cancel();
                view.setVisibility(View.VISIBLE);
                view.setAlpha(0.0f);
                // Clearing the listener drops a hide listener left on the view's animator by an
                // earlier fade-out, so this fade-in doesn't end by setting the view to GONE.
                view.animate().setDuration(250L).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(null)
                        .alpha(1.0f);
            } else if (newState == ViewState.HIDDEN) {
                // Fade out, then hide
                View view = this.view;
                view.animate().cancel();
                view.setAlpha(1.0f);
                view.animate().setDuration(250L).setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new HideOnAnimationEndListener(view)).alpha(0.0f);
            } else {
                View view = this.view;
                view.animate().cancel();
                view.setAlpha(1.0f);
                if (newState == ViewState.VISIBLE) {
                    i = 0;
                } else {
                    // Between two non-hidden states, 0 is View.VISIBLE and 8 is View.GONE, so any
                    // state but VISIBLE removes the view from the layout.
                    i = 8;
                }
                view.setVisibility(i);
            }
            this.state = newState;
        }
    }

    /**
     * Same switch without animation; any state other than VISIBLE, HIDDEN included, sets the view
     * to GONE.
     */
    public final void applyState(int newState) {
        if (this.state != newState) {
            View view = this.view;
            view.animate().cancel();
            view.setAlpha(1.0f);
            int i = newState == ViewState.VISIBLE ? 0 : 8;
            view.setVisibility(i);
            this.state = newState;
        }
    }
}
