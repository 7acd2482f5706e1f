/*
 * Adapts buildCommentEvent to a ViewpointAction, so whatever drives the action reports a
 * comment_impression for the data it is applied to.
 */
package com.bririnix.feed.comments.scroll;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.viewpoint.core.ViewpointAction;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * Reports comment_impression on each apply call; unlike CommentScrollListener it keeps no
 * seen-id set, so repeat views report again.
 */
final class CommentImpressionLogger extends ViewpointAction {
    final AnalyticsTracker sessionInfo;
    final SponsoredInfo sponsoredInfo;

    CommentImpressionLogger(SponsoredInfo sponsoredInfo, AnalyticsTracker sessionInfo) {
        super(0);
        this.sponsoredInfo = sponsoredInfo;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public final void apply(Object data, Object viewModel) {
        // The data must be a Comment, or the cast throws ClassCastException. Events from this path
        // carry imp_logger_ver 1, while those from CommentScrollListener do not.
        AnalyticsEvent event = CommentAnalytics.buildCommentEvent((Comment) data, AnalyticsEvent.obtain("comment_impression", this.sponsoredInfo), this.sponsoredInfo, this.sessionInfo).addInt("imp_logger_ver", 1);
        ForwardingAnalyticsLogger.getInstance().reportEvent(event);
    }
}
