/*
 * Pops a single view in by scaling it from zero to full size while fading its alpha from 0 to 1,
 * and keeps the end state.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.dalnera.ui.animation.AnimationBuilder;

public final class FadeInRunnable implements Runnable {
    final View view;

    public FadeInRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        if (view != null) {
            AnimationBuilder builder = AnimationBuilder.of(view).withDefaults();
            // fillAfter keeps the final scale and alpha once the animation ends.
            builder.config.fillAfter = true;
            builder.delay = 0;
            builder.scale(0.0f, 1.0f, -1.0f).alpha(0.0f, 1.0f).start();
        }
    }
}
