/*
 * Per-frame listener for the media viewer expand and collapse spring. Each update computes the
 * content container's width and height from progress, the thumbnail size in
 * MediaTransitionAnimator.bounds and a size that fits the screen at targetRatio, then sets a
 * foreground alpha and shifts the status bar view if one was given. It reads the static bounds
 * rect, so that rect must be set before the animation starts.
 */
package com.bririnix.direct.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.animation.AnimationUpdateListener;

final class ExpandAnimationUpdater implements AnimationUpdateListener {
    final boolean expanding;
    final float startScale;
    final float endScale;
    final Context context;
    final float targetRatio;
    final MediaViewerViews host;
    final View statusBar;

    ExpandAnimationUpdater(boolean expanding, float startScale, float endScale, Context context, float targetRatio, MediaViewerViews mediaViewerFragment, View statusBar) {
        this.expanding = expanding;
        this.startScale = startScale;
        this.endScale = endScale;
        this.context = context;
        this.targetRatio = targetRatio;
        this.host = mediaViewerFragment;
        this.statusBar = statusBar;
    }

    @Override
    public final void onAnimationUpdate(float progress) {
        float startValue;
        // When collapsing, progress is flipped so the same formulas run backwards; with the
        // arguments MediaTransitionAnimator supplies, both branches pick bounds.width() divided by
        // the screen width as the divisor.
        if (!this.expanding) {
            startValue = this.startScale;
            progress = 1.0f - progress;
        } else {
            startValue = this.endScale;
        }
        float screenWidth = DisplayUtil.getScreenWidth(this.context);
        float screenHeight = DisplayUtil.getScreenHeight(this.context);
        float screenRatio = 1.0f / DisplayUtil.getAspectRatio(DisplayUtil.getDisplayMetrics(this.context));
        // isWider compares targetRatio with the inverse display aspect ratio; when true the fitted
        // size uses full screen width, e.g. width 1080 and ratio 1.5 gives height 720, otherwise
        // full screen height with width equal to ratio times height.
        boolean isWider = this.targetRatio > screenRatio;
        int alpha = (int) com.facebook.l.k.a((double) progress, 0.0d, 1.0d, 255.0d, 0.0d);
        float targetHeight = (float) com.facebook.l.k.a((double) progress, 0.0d, 1.0d, (double) (MediaTransitionAnimator.bounds.height() / startValue), isWider ? (double) (screenWidth / this.targetRatio) : (double) screenHeight);
        float targetWidth = (float) com.facebook.l.k.a((double) progress, 0.0d, 1.0d, (double) (MediaTransitionAnimator.bounds.width() / startValue), isWider ? (double) screenWidth : (double) (this.targetRatio * screenHeight));

        ViewGroup.LayoutParams layoutParams = this.host.contentContainer.getLayoutParams();
        // Sizes are rounded up with ceil rather than truncated by the int cast.
        layoutParams.height = (int) Math.ceil((double) targetHeight);
        layoutParams.width = (int) Math.ceil((double) targetWidth);
        this.host.contentContainer.setLayoutParams(layoutParams);

        Drawable foreground = this.host.contentContainer.getForeground();
        // The container may have no foreground, so alpha is set only when one exists.
        if (foreground != null) {
            foreground.setAlpha(alpha);
        }

        // The caller passes null before API 21 or when no status bar view is found, in which case
        // no translation is applied.
        if (this.statusBar != null) {
            float translationY = (float) com.facebook.l.k.a((double) progress, 0.0d, 1.0d, 0.0d, (double) (-this.statusBar.getHeight()));
            this.statusBar.setTranslationY(translationY);
        }
    }
}
