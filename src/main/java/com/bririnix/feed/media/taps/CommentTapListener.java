/*
 * Opens the comments screen when a ShowLocationEvent reports a tap on a caption or preview comment
 * under a feed item, unless the item has comments disabled. It logs the tap as caption or
 * preview_comment and logs the viewport. For sponsored items it adds a comment_text event keyed by
 * the id's hash. It then pushes a fragment built for the tapped comment onto the back stack.
 */
package com.bririnix.feed.media.taps;

import com.bririnix.feed.analytics.FeedLogger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.text.ShowLocationEvent;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.dalnera.util.tracking.AnalyticsTracker;

final class CommentTapListener implements EventReceiver<ShowLocationEvent> {
    final FeedTapController controller;

    CommentTapListener(FeedTapController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(ShowLocationEvent event) {
        ShowLocationEvent event2 = event;
        // The item is reached through the tapped comment's media, not carried on the event
        // directly.
        FeedItem item = event2.comment.media.getFeedItem();
        if (!item.commentsDisabled) {
            // A tap counts as a caption tap when the tapped comment equals the media's caption.
            // That one flag picks the log source and decides whether a comment id is passed on.
            boolean tappedCaption = event2.comment.equals(event2.comment.media.caption);
            FeedTapController.logCommentsTap(this.controller, item, tappedCaption ? "caption" : "preview_comment");
            FeedTapController.logViewport(this.controller, item);
            if (item.sponsoredInfo != null) {
                FeedLogger.logEvent(item.id.hashCode(), "comment_text");
            }
            BackStackRequest backStackRequest = new BackStackRequest(this.controller.fragmentManager);
            boolean isOwned = this.controller.userSession.user.equals(item.getUserId());
            SponsoredInfo sponsoredTracker = this.controller.sponsoredTracker;
            AnalyticsTracker analyticsTracker = this.controller.shareHelper;
            boolean commentsFlag = item.commentsFlag;
            boolean hasSponsoredInfo = item.sponsoredInfo != null;
            // For a caption tap the comment id argument is null. For a preview comment it is the
            // tapped comment's id. The other boolean and null arguments are the same for every tap
            // from this listener.
            backStackRequest.fragment = MediaNavigationFactory.instance.buildForComment(item.id, isOwned, sponsoredTracker, analyticsTracker, commentsFlag, hasSponsoredInfo, Boolean.valueOf(false), Boolean.valueOf(tappedCaption), tappedCaption ? null : event2.comment.id, null, null, item.commentsExtra);
            backStackRequest.commit(BackStackTransition.DEFAULT);
        }
    }
}
