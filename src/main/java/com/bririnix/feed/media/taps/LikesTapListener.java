/*
 * Handles a tap on an item's like count. It logs number_of_likes and the viewport, then commits
 * the request built by FollowAllLauncher for this item as a back-stack entry named media_likes.
 */
package com.bririnix.feed.media.taps;

import com.bririnix.feed.ui.text.MediaTouchListener;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.user.follow.list.FollowAllLauncher;

final class LikesTapListener implements EventReceiver<MediaTouchListener> {
    final FeedTapController controller;

    LikesTapListener(FeedTapController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(MediaTouchListener event) {
        MediaTouchListener event2 = event;
        FeedTapController.logCountTap(event2.item, "number_of_likes", this.controller.sponsoredTracker);
        FeedTapController.logViewport(this.controller, event2.item);
        new FollowAllLauncher();
        // The launcher builds the whole request from the fragment manager and item. The name is
        // set before commit so that it applies to this entry.
        BackStackRequest backStackRequest = FollowAllLauncher.create(this.controller.fragmentManager, event2.item);
        backStackRequest.backStackName = "media_likes";
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }
}
