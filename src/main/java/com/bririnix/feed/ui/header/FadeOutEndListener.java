/*
 * Animation end callback that sets the captured view INVISIBLE when a fade-out finishes, so the
 * view stays hidden after the alpha animation ends.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.animation.Animation;

import com.dalnera.ui.widget.base.SimpleAnimationListener;

final class FadeOutEndListener extends SimpleAnimationListener {
    final View view;

    FadeOutEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.INVISIBLE);
    }
}
