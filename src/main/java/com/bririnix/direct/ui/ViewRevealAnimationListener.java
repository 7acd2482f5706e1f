/*
 * Animation end listener that makes the given view visible if it still has a parent, hides the
 * media viewer container, then calls the wrapped callback.
 */
package com.bririnix.direct.ui;

import android.view.View;

import com.dalnera.ui.animation.AnimationEndListener;

public final class ViewRevealAnimationListener implements AnimationEndListener {
    final View view;
    final MediaViewerViews host;
    final AnimationEndListener callback;

    public ViewRevealAnimationListener(View view, MediaViewerViews mediaViewerFragment, AnimationEndListener finalCallback) {
        this.view = view;
        this.host = mediaViewerFragment;
        this.callback = finalCallback;
    }

    @Override
    public final void onAnimationEnd() {
        // A view already removed from its parent keeps its visibility unchanged.
        if (this.view.getParent() != null) {
            this.view.setVisibility(View.VISIBLE);
        }
        this.host.container.setVisibility(View.GONE);
        this.callback.onAnimationEnd();
    }
}
