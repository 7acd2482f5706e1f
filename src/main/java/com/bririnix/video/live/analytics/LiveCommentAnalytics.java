/*
 * Builds one comment-impression analytics event from the session, media, author, comment and live
 * position, and hands it to the shared logger; a comment with no type is reported under the Normal
 * type's analytics name.
 */
package com.bririnix.video.live.analytics;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.model.CommentType;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

public final class LiveCommentAnalytics {
    public static void logCommentImpression(AnalyticsSession session, String mediaId, String authorId, Comment comment, long livePosition) {
        // The comment and comment.user are read without checks, so both must be non-null.
        AnalyticsEvent event = AnalyticsEvent.obtain("ig_live_comment_impression", session).addString("a_pk", authorId).addString("m_pk", mediaId).addString("c_pk", comment.id).addString("ca_pk", comment.user.id).addString("comment_type", (comment.commentType == null ? CommentType.Normal : comment.commentType).analyticsName).addLong("live_position", livePosition);
        AnalyticsLogger.getInstance().log(event);
    }
}
