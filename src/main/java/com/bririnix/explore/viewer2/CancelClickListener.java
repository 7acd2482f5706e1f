/*
 * Handles a tap on the preview overlay. It clears the binder's attached flag and switches the
 * overlay's spring to the hide configuration. It logs a "cancel" action when the item at the
 * fragment's target position is a feed item. Finally it resumes or starts playback, so dismissing
 * the overlay always leaves the video playing.
 */
package com.bririnix.explore.viewer2;

import android.view.View;

import com.facebook.l.e;
import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.explore.analytics.ExploreLogger;
import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.explore.ui.BouncyButtonBinder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.bririnix.video.player.playback.PlaybackState;

final class CancelClickListener implements View.OnClickListener {
    final PreviewOverlay overlay;
    final BouncyButtonBinder state;
    final ExploreFragment fragment;

    CancelClickListener(PreviewOverlay overlay, BouncyButtonBinder state, ExploreFragment fragment) {
        this.overlay = overlay;
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int traceToken = Logger.a(a.b, 1, -1535487017);
        // Cleared first because ImageBlurCallback and OverlayHelper.showOverlay both test this
        // flag, so a bitmap that arrives late will not bring the overlay back.
        this.state.attached = false;
        // PreviewOverlay.b compares the spring's configuration with HIDE_SPRING_CONFIG by identity
        // to set the overlay GONE, so this exact constant must be the one passed here.
        e spring = this.overlay.spring.a(OverlayHelper.HIDE_SPRING_CONFIG);
        spring.b = true;
        spring.a(0.0d, true).b(1.0d);
        ExploreFragment fragment = this.fragment;
        // The item comes from the scroll controller's target position at click time, not from a
        // stored reference, so the log names whichever page the list is aiming at.
        int position = fragment.scrollController.targetPosition;
        Object item = fragment.adapter.getItem(position);
        if (ItemTypeChecker.isFeedItem(item)) {
            FeedItem feedItem = (FeedItem) item;
            ExploreLogger.logAction(fragment, fragment.analyticsModule, fragment.analyticsSession, feedItem, position, "cancel", ExploreFragment.getLoggingExtras(fragment, feedItem));
        }
        // A paused player is resumed; any other state goes through startPlayback.
        if (fragment.player.getState() == PlaybackState.PAUSED) {
            fragment.player.resume();
        } else {
            fragment.startPlayback();
        }
        Logger.a(a.b, 2, 1394880450, traceToken);
    }
}
