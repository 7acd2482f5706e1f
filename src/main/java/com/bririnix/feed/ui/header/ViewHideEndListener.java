/*
 * Public animation end callback that sets the captured view INVISIBLE, keeping it hidden once its
 * fade-out animation has finished.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.animation.Animation;

import com.dalnera.ui.widget.base.SimpleAnimationListener;

public final class ViewHideEndListener extends SimpleAnimationListener {
    final View view;

    public ViewHideEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.INVISIBLE);
    }
}
