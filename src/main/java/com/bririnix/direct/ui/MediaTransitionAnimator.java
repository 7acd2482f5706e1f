/*
 * Runs the spring transition between a thumbnail rect and the full-screen media viewer. Callers
 * set the static bounds rect to the thumbnail's position first; the method derives start and end
 * scale and translation from it, animates the background alpha and the scalable container, and
 * shows or hides the header overlay if asked. ExpandAnimationUpdater resizes the content container
 * on each frame, and finalCallback receives both end and finished notifications. Both animators
 * use one shared spring config.
 */
package com.bririnix.direct.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.animation.AnimationEndListener;

public final class MediaTransitionAnimator {
    public static final Rect bounds = new Rect();
    static final com.facebook.l.f springConfig = com.facebook.l.f.a(40.0d, 8.0d);

    public static void animateTransition(Context context, MediaViewerViews host, ViewGroup animationContainer, float aspectRatio, boolean expanding, boolean fadeHeaderOverlay, AnimationEndListener finalCallback) {
        float startAlpha;
        float endAlpha;
        float startScaleX;
        float endScaleX;
        float startTranslateX;
        float endTranslateX;
        float startTranslateY;
        float endTranslateY;
        float screenWidth;
        View mediaContainer = host.scalableContainer;
        
        // Expanding starts at the thumbnail: scale is thumbnail width over screen width, e.g. a
        // 270 px rect on a 1080 px screen gives 0.25, and ends at scale 1 with no translation.
        if (expanding) {
            startAlpha = 0.0f;
            endAlpha = 1.0f;
            
            startScaleX = ((float) bounds.width()) / DisplayUtil.getScreenWidth(context);
            endScaleX = 1.0f;
            
            startTranslateX = (float) bounds.left;
            endTranslateX = 0.0f;
            
            float containerHeight = (float) host.container.getHeight();
            // The vertical start centres the scaled container on the rect: with container height
            // 1920, scale 0.25, rect top 400 and height 300, it is 400 - (480 - 300) / 2 = 310.
            startTranslateY = ((float) bounds.top) - ((containerHeight * startScaleX) - ((float) bounds.height())) / 2.0f;
            endTranslateY = 0.0f;
        } else {
            // Collapsing starts from the view's current alpha, scale and translation; the smaller
            // of the two scales is used for both axes.
            startAlpha = host.background.getAlpha();
            endAlpha = 0.0f;
            
            float currentScale = Math.min(mediaContainer.getScaleX(), mediaContainer.getScaleY());
            startScaleX = currentScale;
            
            screenWidth = DisplayUtil.getScreenWidth(context);
            endScaleX = ((float) bounds.width()) / screenWidth;
            
            // offsetX is the inset caused by scaling about the centre; the same factor is applied
            // to width and height, plus any existing translation.
            float offsetX = (1.0f - startScaleX) / 2.0f;
            startTranslateX = (offsetX * ((float) mediaContainer.getWidth())) + mediaContainer.getTranslationX();
            endTranslateX = (float) bounds.left;
            
            startTranslateY = (offsetX * ((float) mediaContainer.getHeight())) + mediaContainer.getTranslationY();
            
            float containerHeight = (float) host.container.getHeight();
            float targetTop = ((float) bounds.top) - ((containerHeight * endScaleX) - ((float) bounds.height())) / 2.0f;
            endTranslateY = targetTop;
        }

        // Alpha is set before the animator starts so the first frame begins at startAlpha.
        host.background.setAlpha(startAlpha);
        AnimationBuilder backgroundAnimator = AnimationBuilder.of(host.background);
        backgroundAnimator.spring.a(springConfig);
        AnimationBuilder alphaAnimator = backgroundAnimator.alpha(startAlpha, endAlpha);
        alphaAnimator.spring.b = true;
        alphaAnimator.start();

        View statusBar = null;
        // statusBarBackground is looked up only on API 21 and later; on older versions statusBar
        // stays null and the updater skips it.
        if (Build.VERSION.SDK_INT >= 21) {
            statusBar = animationContainer.findViewById(android.R.id.statusBarBackground);
        }

        AnimationBuilder mainAnimator = AnimationBuilder.of(mediaContainer).reset();
        mainAnimator.spring.a(springConfig);
        // Both axes run from startScaleX to endScaleX, so the container scales uniformly.
        mainAnimator = mainAnimator.scaleY(startScaleX, endScaleX, 0.0f)
                .scaleX(startScaleX, endScaleX, 0.0f)
                .translateX(startTranslateX, endTranslateX)
                .translateY(startTranslateY, endTranslateY);
        
        mainAnimator.updateListener = new ExpandAnimationUpdater(expanding, endScaleX, startScaleX, context, aspectRatio, host, statusBar);
        mainAnimator.spring.b = true;
        // finalCallback is attached both as end listener and, wrapped in AnimationEndDelegate, as
        // finished listener.
        mainAnimator.endListener = finalCallback;
        mainAnimator.finishedListener = new AnimationEndDelegate(finalCallback);
        mainAnimator.start();

        // The header overlay is shown when expanding and hidden when collapsing, only when
        // fadeHeaderOverlay is true.
        if (fadeHeaderOverlay) {
            if (expanding) {
                AnimationBuilder.show(true, host.headerOverlay);
            } else {
                AnimationBuilder.hide(true, host.headerOverlay);
            }
        }
    }
}
