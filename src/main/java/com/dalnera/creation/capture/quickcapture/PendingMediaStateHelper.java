package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.ui.animation.AnimationBuilder;

/**
 * The indicator of media still waiting to be shared from an earlier capture, shown over the
 * post-capture screen while it edits and hidden when a share target is picked.
 */
public final class PendingMediaStateHelper {
    private final View indicator;

    public PendingMediaStateHelper(View indicator) {
        this.indicator = indicator;
    }

    public final void setVisible(boolean visible) {
        if (visible) {
            AnimationBuilder.show(true, this.indicator);
        } else {
            AnimationBuilder.hide(true, this.indicator);
        }
    }
}
