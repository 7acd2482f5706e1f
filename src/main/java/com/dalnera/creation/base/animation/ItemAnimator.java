/*
 * Scales a view up to 1.15 and back down over 120 ms each way, or snaps it to normal size when
 * animate is false.
 */
package com.dalnera.creation.base.animation;

import android.view.View;

/**
 * The bounce an effect picker item makes when it is selected again: scales up and back.
 */
public final class ItemAnimator {
    private static final float SCALE = 1.15f;
    private static final long HALF_DURATION_MS = 120;

    private ItemAnimator() {
    }

    public static void animate(final View view, boolean animate) {
        if (view == null) {
            return;
        }
        // Cancelling first stops a bounce still running. Its end action then does not run, so a
        // new bounce starts from the view's current scale.
        view.animate().cancel();
        if (!animate) {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            return;
        }
        view.animate().scaleX(SCALE).scaleY(SCALE).setDuration(HALF_DURATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(HALF_DURATION_MS).start();
            }
        }).start();
    }
}
