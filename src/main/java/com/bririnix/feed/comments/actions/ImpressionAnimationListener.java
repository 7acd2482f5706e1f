package com.bririnix.feed.comments.actions;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.animation.AnimationListener;

/**
 * Runs when an impression animation finishes or resets.
 */
final class ImpressionAnimationListener implements AnimationListener {
    final CommentImpressionTracker tracker;
    final FeedItem media;
    final FeedItemViewState mediaView;

    ImpressionAnimationListener(CommentImpressionTracker impressionTracker,
            FeedItem item, FeedItemViewState viewState) {
        super();
        tracker = impressionTracker;
        media = item;
        mediaView = viewState;
    }

    @Override
    public final void onAnimationFinished() {
        // A still-tracked, visible item is marked offscreen, so onImpression will not animate it
        // again, and its rows are drawn again with the inline comment box that this brings forward.
        // Any other item has its pending scale animation cancelled.
        if (tracker.trackedMediaIds.contains(media.mediaId) && !media.isHidden) {
            mediaView.isOffscreen = true;
            tracker.feedUiHelper.notifyDataSetChanged();
        } else {
            FeedItemViewState viewState = mediaView;
            if (viewState.scaleAnimator != null) {
                viewState.scaleAnimator.animation.cancel();
            }
        }
    }

    @Override
    public final void onAnimationProgress(float progress) {
    }

    @Override
    public final void onAnimationReset() {
        // Drops the animator, so the next impression creates a fresh one.
        mediaView.scaleAnimator = null;
    }
}
