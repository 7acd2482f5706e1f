/*
 * On each animation progress update, sets the corner radius of the fragment's media frame to an
 * int computed from the progress, the range 0 to 1, and 120 dp converted to pixels. The media
 * frame must be a RoundedCornerMediaFrameLayout, or the cast throws ClassCastException.
 */
package com.bririnix.direct.fragment.visual;

import com.dalnera.common.util.ViewUtil;
import com.dalnera.ui.widget.roundedcornerlayout.RoundedCornerMediaFrameLayout;

final class CornerRadiusAnimationListener implements com.dalnera.ui.animation.AnimationListener {
    final VisualMessageFragment fragment;

    CornerRadiusAnimationListener(VisualMessageFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onAnimationProgress(float progress) {
        ((RoundedCornerMediaFrameLayout)fragment.mediaFrame).setRadius((int)com.facebook.l.k.a(progress, 0.0d, 1.0d, 0.0d, ViewUtil.dpToPx(fragment.getContext(), 120)));
    }
}
