/*
 * Applies a newly chosen comment sort order. If the order differs from the adapter's current one,
 * it starts an initial load with that order and the target comment id. It then logs the toggle
 * with the media id, the media user's id and the parent comment count, sets the adapter's sort
 * override and rebuilds the rows.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.api.CommentsListener;
import com.bririnix.feed.comments.api.CommentsLoader;
import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.comments.model.CommentSortOrder;
import com.bririnix.feed.comments.scroll.CommentAnalytics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

public final class RankingToggleHandler
{

    final CommentThreadFragment fragment;

    RankingToggleHandler(CommentThreadFragment commentthreadfragment)
    {
        fragment = commentthreadfragment;
    }

    public final void onRankingChanged(CommentSortOrder commentsortorder)
    {
        // Choosing the order already in effect does nothing, so no duplicate load or analytics
        // event is sent.
        if (commentsortorder != fragment.adapter.layoutOptions.getSortOrder())
        {
            CommentsLoader commentsloader = fragment.commentsFetcher;
            CommentsListener commentslistener = fragment.commentListener;
            String targetcommentid = fragment.targetCommentId;
            commentsloader.load(CommentLoadMode.INITIAL, commentslistener, targetcommentid, commentsortorder);
            CommentAnalytics commentanalytics = fragment.commentLogger;
            AnalyticsEvent analyticsevent = AnalyticsEvent.create("instagram_comments_ranking_toggle", commentanalytics.sponsoredInfo)
                .addString("selected_state", commentsortorder.value)
                .addString("m_pk", commentanalytics.mediaProvider.get().id)
                .addString("a_pk", commentanalytics.mediaProvider.get().getUser().id)
                .addInt("number_of_parent_comments", commentanalytics.mediaProvider.get().getParentCommentCount());
            ForwardingAnalyticsLogger.getInstance().log(analyticsevent);
            // The override is set and rows rebuilt without waiting for the reload. When that
            // initial load succeeds, CommentActionListener replaces layoutOptions with a new
            // SortOrderState from the page.
            fragment.adapter.layoutOptions.sortOrderOverride = commentsortorder;
            fragment.adapter.rebuildRows();
        }
    }
}
