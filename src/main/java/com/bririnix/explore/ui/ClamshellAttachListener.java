/*
 * Waits for the video layout to leave the window, then removes itself and posts
 * ClamshellCleanupRunnable to the controller's root view, so restoreViews runs in a later message.
 */
package com.bririnix.explore.ui;

import android.view.View;

final class ClamshellAttachListener implements View.OnAttachStateChangeListener {
    final ClamshellController owner;

    ClamshellAttachListener(ClamshellController controller) {
        this.owner = controller;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // An attach only removes the listener; it reacts to a single attach or detach, then stops.
        this.owner.videoLayout.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.owner.videoLayout.removeOnAttachStateChangeListener(this);
        this.owner.rootView.post(new ClamshellCleanupRunnable(this));
    }
}
