/*
 * Animation end callback that sets the captured view VISIBLE; ProductTagsHolder attaches it to the
 * product icon's 200 ms fade-in.
 */
package com.bririnix.feed.ui.header;

import android.view.View;
import android.view.animation.Animation;

import com.dalnera.ui.widget.base.SimpleAnimationListener;

final class ViewShowEndListener extends SimpleAnimationListener {
    final View view;

    ViewShowEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
