/*
 * Animation end callback that passes its stored action string to the camera session's dismiss once
 * the animation finishes.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.ui.animation.AnimationEndListener;

final class ShareDismissListener implements AnimationEndListener {
    final ShareExitAnimator state;
    final String action;

    ShareDismissListener(ShareExitAnimator state, String action) {
        this.state = state;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd() {
        this.state.controller.dismiss(this.action);
    }
}
