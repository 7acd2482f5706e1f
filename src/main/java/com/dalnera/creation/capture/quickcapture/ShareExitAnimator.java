/*
 * Animates the capture preview's anchor view out and then finishes the activity through
 * ShareFinishListener, which logs the navigation under the given action. It holds the geometry one
 * exit needs: source and target bounds, the screen size read from the activity at construction,
 * and a bottom offset. The frame and end listeners share this geometry to drive the animation.
 * Once an animated exit has started, later exit calls are ignored.
 */
package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;

import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.animation.AnimationConstants;
import com.dalnera.ui.animation.AnimationEndListener;

/**
 * Animates the capture preview out and then finishes the activity.
 */
final class ShareExitAnimator {
    final CameraSession controller;
    final Activity activity;
    final BaseFragment fragment;
    final View anchorView;
    final boolean anchored;
    final RectF sourceBounds;
    final boolean fullScreen;
    final RectF originalBounds;
    final RectF defaultBounds;

    /**
     * Set when an animated exit starts; exitWithAnimation returns early while it is true. An
     * immediate, non-animated exit never sets it.
     */
    boolean animating;
    boolean finished;

    /**
     * When true, a "back" exit takes the slide-down path even when a target rectangle is given.
     */
    private final boolean skipBackAnimation;

    final int screenWidth;
    final int screenHeight;
    final long startTimeMillis;
    final int bottomOffset;

    ShareExitAnimator(CameraSession controller,
                      Activity activity,
                      BaseFragment fragment,
                      View anchorView,
                      boolean anchored,
                      RectF sourceBounds,
                      RectF defaultBounds,
                      boolean skipBackAnimation,
                      long startTimeMillis,
                      boolean fullScreen,
                      RectF originalBounds,
                      int bottomOffset) {
        this.controller = controller;
        this.activity = activity;
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.anchored = anchored;
        this.sourceBounds = sourceBounds;
        this.defaultBounds = defaultBounds;
        this.skipBackAnimation = skipBackAnimation;
        this.startTimeMillis = startTimeMillis;
        this.fullScreen = fullScreen;
        this.originalBounds = originalBounds;
        this.bottomOffset = bottomOffset;

        this.screenWidth = DisplayUtil.getScreenWidth(this.activity);
        this.screenHeight = DisplayUtil.getScreenHeight(this.activity);
    }

    /**
     * Animate out of the camera to {@link #defaultBounds} using {@code action}
     * as the analytics action.
     */
    final void exitWithAction(String action) {
        // The exit is animated only when defaultBounds exists; with null bounds the activity
        // finishes at once.
        exitWithAnimation(action, defaultBounds != null, defaultBounds);
    }

    final void exitWithAnimation(String action, boolean animate, RectF target) {
        if (animating) {
            return;
        }

        AnimationEndListener endRunnable = new ShareFinishListener(this, action);

        // Without animation, the end listener runs synchronously: the navigation is logged and the
        // activity finishes, and the animating flag is left unset.
        if (!animate) {
            endRunnable.onAnimationEnd();
            return;
        }

        animating = true;

        boolean actionIsBack = "back".equals(action);
        // The simple path slides the view down by the screen height with no scaling. Otherwise the
        // view moves to translation 0 and shrinks to scale 0 around the target's centre; for
        // example, a target of (100,200)-(300,400) shrinks toward (200,300).
        boolean useSimpleAnimation = target == null || (actionIsBack && skipBackAnimation);

        AnimationBuilder builder = AnimationBuilder.of(this.anchorView).reset();

        float translationY = useSimpleAnimation
                ? DisplayUtil.getScreenHeight(this.anchorView.getContext())
                : 0.0f;

        builder = builder.translateY(builder.view.getTranslationY(), translationY);
        // 8 is View.GONE, so the view ends hidden.
        builder.endVisibility = 8;
        builder.spring.b = true;

        // On each frame, the background is updated from the view's current scale; the end listener
        // then logs and finishes the activity.
        builder.updateListener = new ShareScaleUpdateListener(this);
        builder.endListener = endRunnable;
        builder.spring.a(AnimationConstants.DEFAULT_SPRING);

        if (!useSimpleAnimation) {
            builder
                    .scaleX(this.anchorView.getScaleX(), 0.0f, target.centerX())
                    .scaleY(this.anchorView.getScaleY(), 0.0f, target.centerY());
        }

        builder.start();
    }
}
