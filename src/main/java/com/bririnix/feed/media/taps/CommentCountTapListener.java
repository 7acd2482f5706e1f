/*
 * Opens the comments screen when an OpenProfileEvent arrives for an item whose comments are
 * enabled. Before navigating it logs the tap with source comment_count and the viewport position.
 * For sponsored items it also logs an event keyed by the hash of the item id. The fragment comes
 * from the shared media navigation factory and is committed to the back stack with the default
 * transition.
 */
package com.bririnix.feed.media.taps;

import com.bririnix.feed.analytics.FeedLogger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.OpenProfileEvent;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.dalnera.util.tracking.AnalyticsTracker;

final class CommentCountTapListener implements EventReceiver<OpenProfileEvent> {
    final FeedTapController controller;

    CommentCountTapListener(FeedTapController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(OpenProfileEvent event) {
        OpenProfileEvent event2 = event;
        FeedItem item = event2.item;
        // Items with comments disabled are ignored entirely: nothing is logged and nothing opens.
        if (!item.commentsDisabled) {
            FeedTapController.logCommentsTap(this.controller, item, "comment_count");
            FeedTapController.logViewport(this.controller, item);
            if (item.sponsoredInfo != null) {
                FeedLogger.logEvent(item.id.hashCode(), "comment_count");
            }
            BackStackRequest backStackRequest = new BackStackRequest(this.controller.fragmentManager);
            // True only when the signed-in user equals the item's owner; it is passed to the
            // factory as the ownership flag.
            boolean isOwned = this.controller.userSession.user.equals(item.getUserId());
            SponsoredInfo sponsoredTracker = this.controller.sponsoredTracker;
            AnalyticsTracker analyticsTracker = this.controller.shareHelper;
            boolean commentsFlag = item.commentsFlag;
            // The sponsored flag uses the same non-null sponsoredInfo test that gates the
            // hash-keyed log above.
            boolean hasSponsoredInfo = item.sponsoredInfo != null;
            backStackRequest.fragment = MediaNavigationFactory.instance.build(item.id, isOwned, sponsoredTracker, analyticsTracker, commentsFlag, hasSponsoredInfo, item.commentsExtra);
            backStackRequest.commit(BackStackTransition.DEFAULT);
        }
    }
}
