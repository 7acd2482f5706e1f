/*
 * Runs the entry animation of the anchor view, growing it to full size from the source bounds held
 * by a ShareExitAnimator, and calls the given end listener when the spring settles.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.animation.AnimationConstants;
import com.dalnera.ui.animation.AnimationEndListener;

final class ShareScaleInRunnable implements Runnable {
    final ShareExitAnimator state;
    final View anchorView;
    final AnimationEndListener endListener;

    ShareScaleInRunnable(ShareExitAnimator state,
                         View anchorView,
                         AnimationEndListener endListener) {
        this.state = state;
        this.anchorView = anchorView;
        this.endListener = endListener;
    }

    @Override
    public final void run() {
        AnimationBuilder builder = AnimationBuilder.of(this.anchorView).reset();

        // When not full screen, the view starts at the source's width ratio and offset and moves
        // to the screen centre at scale 1. For example, on a 1080×1920 screen with a source 270
        // wide centred at (200,300), the start scale is 0.25 and the start offset is (-340,-660).
        if (!this.state.fullScreen) {
            float startScale = state.sourceBounds.width() / state.screenWidth;
            float sourceAnchorX = state.sourceBounds.centerX();
            float sourceAnchorY = state.sourceBounds.centerY();
            float targetAnchorX = state.screenWidth / 2.0f;
            float targetAnchorY = state.screenHeight / 2.0f;

            builder
                    .scaleX(startScale, 1.0f, targetAnchorX)
                    .scaleY(startScale, 1.0f, targetAnchorY)
                    .translateX(sourceAnchorX - targetAnchorX, 0.0f)
                    .translateY(sourceAnchorY - targetAnchorY, 0.0f);
        } else {
            // When full screen, the view grows from scale 0 about the source centre with no
            // translation.
            float sourceAnchorX = state.sourceBounds.centerX();
            float sourceAnchorY = state.sourceBounds.centerY();

            builder
                    .scaleX(0.0f, 1.0f, sourceAnchorX)
                    .scaleY(0.0f, 1.0f, sourceAnchorY);
        }

        // 0 is View.VISIBLE, so the view is shown as the spring starts.
        builder.startVisibility = 0;
        builder.spring.a(AnimationConstants.DEFAULT_SPRING);
        builder.spring.b = true;
        builder.endListener = this.endListener;
        builder.start();
    }
}
