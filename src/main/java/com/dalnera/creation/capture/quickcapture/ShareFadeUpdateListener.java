/*
 * Frame listener for the slide-out animation that passes 1 minus the fraction, together with the
 * constant -16777216, to the session's updateBackground. At fraction 0.25 the level passed is
 * 0.75, reaching 0 at the end.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.ui.animation.AnimationUpdateListener;

final class ShareFadeUpdateListener implements AnimationUpdateListener {
    final ShareSlideOutListener slideOutListener;

    ShareFadeUpdateListener(ShareSlideOutListener shareSlideOutListener) {
        this.slideOutListener = shareSlideOutListener;
    }

    @Override
    public final void onAnimationUpdate(float fraction) {
        this.slideOutListener.state.controller.updateBackground(1.0f - fraction, -16777216);
    }
}
