/*
 * Animation end callback that starts a second animation: it slides the anchor view up by its own
 * height while ShareFadeUpdateListener fades the background, then finishes through
 * ShareFinishListener with the same action.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.animation.AnimationEndListener;

final class ShareSlideOutListener implements AnimationEndListener {
    final ShareExitAnimator state;
    final String action;

    ShareSlideOutListener(ShareExitAnimator shareExitAnimator, String action) {
        this.state = shareExitAnimator;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd() {
        AnimationBuilder builder = AnimationBuilder.of(this.state.anchorView);
        // A negative height gives an upward move: a 1920-pixel-tall view ends at translation
        // -1920, starting from its current translation.
        float translationX = this.state.anchorView.getHeight() * -1.0f;
        AnimationBuilder slideOut = builder.translateY(builder.view.getTranslationY(), translationX);
        slideOut.spring.b = true;

        slideOut.updateListener = new ShareFadeUpdateListener(this);
        slideOut.endListener = new ShareFinishListener(this.state, this.action);
        slideOut.start();
    }
}
