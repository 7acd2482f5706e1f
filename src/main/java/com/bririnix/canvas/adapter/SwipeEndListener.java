/*
 * Opens the swiped item's link after the release animation finishes, but only if the release was
 * strong enough. The controller builds this listener with the animation's start value, so the
 * choice is fixed at release time and does not depend on the animated frames.
 */
package com.bririnix.canvas.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.section.ComposedSection;
import com.bririnix.canvas.section.MediaSection;
import com.bririnix.canvas.navigation.CanvasLinkOpener;

final class SwipeEndListener extends AnimatorListenerAdapter {
    final SwipeToOpenController owner;
    /**
     * The value the release animation started from, between 0 and 1: the share of the full swipe
     * height that the fling reached.
     */
    final float progress;

    SwipeEndListener(SwipeToOpenController swipeController, float startProgress) {
        owner = swipeController;
        progress = startProgress;
    }

    /**
     * Runs when the release animation ends, and also after a cancel, since Animator calls the end
     * callback then too. A start value of 0.75 opens the link; 0.7 itself does not.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Released far enough: open the link
        if (progress > 0.7f) {
            TranslateAnimator channelFragment = owner.fragment;
            ComposedSection item = owner.item;
            // A slideshow opens the destination of the playable item on the page it currently
            // shows, read from the adapter's per-item state, and passes that item's metadata id as
            // well. Other items open their own destination with no child id.
            if ("slideshow".equals(item.id)) {
                MediaSection previewItem = item.findPlayableItem(channelFragment.adapter.getOrCreateState(item).currentPage);
                CanvasLinkOpener.open(channelFragment.fragment.getActivity(), channelFragment.userSession, previewItem.getDestination(), item.id, item.getMetadata().id, previewItem.getMetadata().id, channelFragment.analyticsModule, channelFragment, channelFragment.trackingToken, channelFragment.canvasId, channelFragment.sessionId, "swipe_up");
                // Returning here skips the general open below, so the link opens once.
                return;
            }
            CanvasLinkOpener.open(channelFragment.fragment.getActivity(), channelFragment.userSession, item.getDestination(), item.id, item.getMetadata().id, null, channelFragment.analyticsModule, channelFragment, channelFragment.trackingToken, channelFragment.canvasId, channelFragment.sessionId, "swipe_up");
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
