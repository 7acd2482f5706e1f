/*
 * Opens the reel viewer for one reel at the item matching a feed item, revealing from the centre
 * of the given view. It does nothing unless the presenter's fragment has an activity and is
 * resumed, and hands the animator a ReelViewerCallback carrying the tray args and start index.
 */
package com.bririnix.direct.ui;

import android.graphics.RectF;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.dalnera.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

final class OpenReelViewerRunnable implements Runnable {
    final DirectReelPresenter controller;
    final CachedReel reel;
    final FeedItem feedItem;
    final View view;

    OpenReelViewerRunnable(DirectReelPresenter controller, CachedReel reel, FeedItem feedItem, View view) {
        this.controller = controller;
        this.reel = reel;
        this.feedItem = feedItem;
        this.view = view;
    }

    @Override
    public final void run() {
        DirectReelPresenter controller = this.controller;
        CachedReel reel = this.reel;
        FeedItem feedItem = this.feedItem;
        View view = this.view;
        // Checked when run, because the runnable may execute after the fragment has paused or lost
        // its activity.
        if (controller.fragment.getActivity() != null && controller.fragment.isResumed()) {
            List<CachedReel> reels = new ArrayList<>();
            reels.add(reel);
            ReelTrayArgs reelBundle = new ReelTrayArgs(reels, reel.id, controller.session);
            int index = 0;
            // Linear search for the item whose media id equals feedItem.id; if none matches, index
            // ends at the item count, e.g. 3 for a three-item reel.
            while (index < reel.getItems().size() && !reel.getItems().get(index).media.id.equals(feedItem.id)) {
                index++;
            }
            ReelViewerAnimator animator = ReelViewerAnimator.forActivity(controller.fragment.getActivity(), controller.session);
            RectF avatarRect = DisplayUtil.getViewRect(view);
            // A zero-size rect at the view's centre, so the reveal starts from a point rather than
            // the full view bounds.
            RectF tappedRect = new RectF(avatarRect.centerX(), avatarRect.centerY(), avatarRect.centerX(), avatarRect.centerY());
            animator.revealFromPosition(reel, index, null, tappedRect, new ReelViewerCallback(controller, reelBundle, index), false, FeedSource.DIRECT_STORY_RESHARE);
        }
    }
}
