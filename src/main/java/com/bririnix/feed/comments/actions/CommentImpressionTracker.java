/*
 * Starts a short, delayed animation when a visible feed item's impression rises to a threshold
 * while the item is untracked, and untracks the item when its impression falls below that
 * threshold. trackedMediaIds holds the items currently tracked. ImpressionAnimationListener reads
 * that set and the shared feedUiHelper when the animation ends, so an item that dropped out in the
 * meantime has its animation cancelled.
 */
package com.bririnix.feed.comments.actions;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.ShowLikesEvent;
import com.bririnix.feed.ui.list.FeedItemLookup;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.animation.AnimationLifecycleListener;
import com.dalnera.ui.animation.AnimationListener;
import com.dalnera.ui.animation.AnimationState;
import com.dalnera.ui.animation.ValueAnimation.AnimationUpdateListener;
import com.dalnera.ui.animation.ListenableAnimation;
import com.dalnera.ui.animation.ValueAnimation;

import java.util.HashSet;
import java.util.Set;

public final class CommentImpressionTracker {

    /**
     * Read once from the experiment and treated as seconds: onImpression multiplies it by 1000 to
     * get the animator's start delay in milliseconds.
     */
    private final float impressionDelay;
    private final float impressionThreshold;
    final FeedItemLookup feedUiHelper;
    final Set<String> trackedMediaIds;
    private final int shortAnimDuration;

    public CommentImpressionTracker(Context context, FeedItemLookup helper) {
        feedUiHelper = helper;
        Resources res = context.getResources();
        shortAnimDuration = res.getInteger(android.R.integer.config_shortAnimTime);
        impressionDelay = AccessExperiments.commentImpressionDelay.value().floatValue();
        impressionThreshold = AccessExperiments.commentImpressionThreshold.value().floatValue();
        Set<String> tracked = new HashSet<>();
        trackedMediaIds = tracked;
    }

    public final void onImpression(double impression, FeedItem item) {
        // Hidden items and items with any other trigger are ignored entirely; they are neither
        // added to the set nor removed from it.
        if (!item.isHidden
                && item.trigger == ShowLikesEvent.IMPRESSION_TRIGGER) {
            if (impression >= impressionThreshold
                    && !trackedMediaIds.contains(item.mediaId)) {
                Set<String> set = trackedMediaIds;
                String mediaId = item.mediaId;
                set.add(mediaId);
                FeedItemViewState viewState = feedUiHelper.createViewState(item);
                // The media id is recorded before this check, so an offscreen item is tracked
                // without animating, and it is not tried again until its impression falls below
                // the threshold.
                if (!viewState.isOffscreen) {
                    AnimationListener listener = new ImpressionAnimationListener(
                            this, item, viewState);
                    if (viewState.scaleAnimator == null) {
                        viewState.scaleAnimator = new ListenableAnimation();
                    }
                    ListenableAnimation scaleAnim = (ListenableAnimation) viewState.scaleAnimator;
                    scaleAnim.listener = listener;
                    scaleAnim.reset();
                    // E.g. a delay of 0.5 becomes 500 ms; the int cast drops any fraction of a
                    // millisecond.
                    long startDelay = (int) (impressionDelay * 1000.0F);
                    long duration = shortAnimDuration;
                    // Checked again because ImpressionAnimationListener.onAnimationReset, attached
                    // just above, sets this field to null.
                    if (viewState.scaleAnimator == null) {
                        viewState.scaleAnimator = new ListenableAnimation();
                    }
                    ValueAnimation child = viewState.scaleAnimator.animation;
                    // A child that is not idle is cancelled before its animator field is replaced
                    // by a new animator running from 0 to 1.
                    if (!(child.state == AnimationState.IDLE)) {
                        child.cancel();
                    }
                    child.state = AnimationState.RUNNING;
                    child.animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(duration);
                    child.animator.setStartDelay(startDelay);
                    ValueAnimator animator = child.animator;
                    if (child.updateListener == null) {
                        child.updateListener = new AnimationUpdateListener(child);
                    }
                    animator.addUpdateListener(child.updateListener);
                    ValueAnimator anim = child.animator;
                    if (child.animatorListener == null) {
                        child.animatorListener = new AnimationLifecycleListener(child);
                    }
                    anim.addListener(child.animatorListener);
                    child.animator.start();
                }
            } else if (impression < impressionThreshold) {
                if (trackedMediaIds.contains(item.mediaId)) {
                    Set<String> tracked = trackedMediaIds;
                    String mediaId = item.mediaId;
                    tracked.remove(mediaId);
                }
            }
        }
    }
}
