/*
 * Frame listener of the shrink exit. It ignores the fraction and passes the smaller of the anchor
 * view's two scales, with the animator's bottom offset, to updateBackground; for example, scaleX
 * 0.6 and scaleY 0.5 give 0.5.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.ui.animation.AnimationUpdateListener;

final class ShareScaleUpdateListener implements AnimationUpdateListener {
    final ShareExitAnimator state;

    ShareScaleUpdateListener(ShareExitAnimator state) {
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(float fraction) {
        this.state.controller.updateBackground(
                Math.min(this.state.anchorView.getScaleX(),
                         this.state.anchorView.getScaleY()),
                this.state.bottomOffset);
    }
}
