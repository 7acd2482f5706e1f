/*
 * Handles a tap on an item's view count. It logs number_of_views and the viewport, and for
 * sponsored items it annotates the feed-ad performance marker. It then commits the request built
 * by FollowAllLauncher for this item under the back-stack name media_views.
 */
package com.bririnix.feed.media.taps;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.ViewMediaEvent;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.analytics.perf.PerfLoggerHolder;
import com.dalnera.common.perf.PerfMarkers;
import com.dalnera.common.util.StringUtils;
import com.dalnera.user.follow.list.FollowAllLauncher;

final class ViewsTapListener implements EventReceiver<ViewMediaEvent> {
    final FeedTapController controller;

    ViewsTapListener(FeedTapController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(ViewMediaEvent event) {
        FeedItem item = event.item;
        FeedTapController.logCountTap(item, "number_of_views", this.controller.sponsoredTracker);
        FeedTapController.logViewport(this.controller, item);
        if (item.sponsoredInfo != null) {
            // The marker instance is keyed by the hash of the item id, the same key the sponsored
            // logs in the other listeners use. The annotation always reads source=text.
            PerfLoggerHolder.getInstance().logger.markerAnnotate(PerfMarkers.FEED_AD, item.id.hashCode(), "video_views", StringUtils.format("source=%s", new Object[]{"text"}));
        }
        new FollowAllLauncher();
        // Uses the same launcher call as the likes listener; only the logged name and the
        // back-stack name differ.
        BackStackRequest backStackRequest = FollowAllLauncher.create(this.controller.fragmentManager, item);
        backStackRequest.backStackName = "media_views";
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }
}
