/*
 * Runnable that shows the view-mode toggle overlay with animation. ViewModeToggleViews posts it,
 * so a pending show can be removed before it runs.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.ui.animation.AnimationBuilder;

final class ShowOverlayRunnable implements Runnable {
    final ViewModeToggleViews toggleViews;

    ShowOverlayRunnable(ViewModeToggleViews viewModeToggleViews) {
        this.toggleViews = viewModeToggleViews;
    }

    @Override
    public final void run() {
        AnimationBuilder.show(true, this.toggleViews.overlay);
    }
}
