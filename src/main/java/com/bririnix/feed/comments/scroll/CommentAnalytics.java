/*
 * Builds and reports analytics events about comments on one media item. Event fields come from the
 * Comment, the media (either comment.media or the current item from mediaProvider), the
 * SponsoredInfo and the session tracker, and optional ids are added only when they are non-null.
 * The static buildCommentEvent is shared by CommentImpressionLogger and CommentScrollListener for
 * comment_impression events, and seenCommentIds lets the scroll listener report each comment id
 * once. The log methods send their event through ForwardingAnalyticsLogger at once, while
 * buildChildCommentsEvent and createEvent hand the event back unsent.
 */
package com.bririnix.feed.comments.scroll;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.HashSet;
import java.util.Set;

public final class CommentAnalytics {
    /**
     * Ids of comments whose impression CommentScrollListener has already reported; add returns
     * false for a repeat, which suppresses the second event. Ids are only ever added, so each id
     * reports once per CommentAnalytics instance.
     */
    final Set<String> seenCommentIds = new HashSet(10);
    public final SponsoredInfo sponsoredInfo;
    /**
     * Read on every event build rather than cached, so events use whatever media the provider
     * returns at that moment.
     */
    public final Provider<FeedItem> mediaProvider;
    final AnalyticsTracker sessionInfo;

    public CommentAnalytics(SponsoredInfo sponsoredInfo, Provider<FeedItem> mediaProvider, AnalyticsTracker sessionInfo) {
        this.sponsoredInfo = sponsoredInfo;
        this.mediaProvider = mediaProvider;
        this.sessionInfo = sessionInfo;
    }

    /**
     * Static so callers holding only a SponsoredInfo and a tracker can use it. Media and author
     * ids come from comment.media, not from mediaProvider. The result is returned unsent, so the
     * caller may add fields before reporting.
     */
    static AnalyticsEvent buildCommentEvent(Comment comment, AnalyticsEvent eventBuilder, SponsoredInfo sponsoredInfo, AnalyticsTracker sessionInfo) {
        FeedItem media = comment.media;
        // The required fields are chained, and the result is kept in eventBuilder. The optional
        // adds below discard their return value and return this same object.
        eventBuilder = eventBuilder.addString("m_pk", media.id).addString("a_pk", media.getUser().id).addString("c_pk", comment.id).addInt("like_count", comment.likeCount).addString("ca_pk", comment.author.id).addBoolean("is_media_organic", sponsoredInfo.isOrganicEligible());
        // Each optional id is written only when present; a top-level comment with no reply target
        // carries neither parent_c_pk nor replied_c_pk.
        String parentCommentId = comment.parentCommentId;
        if (parentCommentId != null) {
            eventBuilder.addString("parent_c_pk", parentCommentId);
        }
        String repliedCommentId = comment.repliedCommentId;
        if (repliedCommentId != null) {
            eventBuilder.addString("replied_c_pk", repliedCommentId);
        }
        String commentIndex = comment.commentIndex;
        if (commentIndex != null) {
            eventBuilder.addString("c_index", commentIndex);
        }
        String sessionId = sessionInfo.getSessionId();
        if (sessionId != null) {
            eventBuilder.addString("session_id", sessionId);
        }
        return eventBuilder;
    }

    /** The replies rows' name for buildChildCommentsEvent. */
    public final AnalyticsEvent createEvent(Comment parentComment, String eventName) {
        return buildChildCommentsEvent(parentComment, eventName);
    }

    /**
     * Describes the replies under a top-level comment: it records the parent's id and how many
     * child comments are visible right now. Unlike the other builders it sets no is_media_organic.
     */
    public final AnalyticsEvent buildChildCommentsEvent(Comment parentComment, String eventName) {
        // Precondition: parentComment must itself be top-level. A comment that has a
        // parentCommentId throws IllegalArgumentException before anything is built.
        if ((parentComment.parentCommentId != null ? 1 : 0) != 0) {
            throw new IllegalArgumentException();
        }
        FeedItem media = this.mediaProvider.get();
        AnalyticsEvent eventBuilder = AnalyticsEvent.obtain(eventName, this.sponsoredInfo).addString("m_pk", media.id).addString("a_pk", media.getUser().id).addString("parent_c_pk", parentComment.id).addInt("visible_child_comments_count", parentComment.getVisibleChildComments().size());
        String sessionId = this.sessionInfo.getSessionId();
        if (sessionId != null) {
            eventBuilder.addString("session_id", sessionId);
        }
        return eventBuilder;
    }

    /**
     * Sends at once a bare count event with the organic flag. It adds no media, comment or session
     * fields.
     */
    public final void logCount(String eventName, int count) {
        AnalyticsEvent eventBuilder = AnalyticsEvent.obtain(eventName, this.sponsoredInfo).addInt("count", count).addBoolean("is_media_organic", this.sponsoredInfo.isOrganicEligible());
        ForwardingAnalyticsLogger.getInstance().reportEvent(eventBuilder);
    }

    /**
     * Like buildCommentEvent but with media from mediaProvider, plus a media type code, and
     * without like_count or c_index. The event is reported right away.
     */
    public final void logCommentEvent(Comment comment, String eventName) {
        FeedItem media = this.mediaProvider.get();
        int mediaType;
        // Maps the media type to the m_t code: PHOTO gives 1, VIDEO gives 2, and any other type
        // gives -1.
        switch (media.mediaType) {
            case PHOTO:
                mediaType = 1;
                break;
            case VIDEO:
                mediaType = 2;
                break;
            default:
                mediaType = -1;
                break;
        }
        AnalyticsEvent eventBuilder = AnalyticsEvent.obtain(eventName, this.sponsoredInfo).addString("m_pk", media.id).addString("a_pk", media.getUser().id).addString("c_pk", comment.id).addString("ca_pk", comment.author.id).addInt("m_t", mediaType).addBoolean("is_media_organic", this.sponsoredInfo.isOrganicEligible());
        String parentCommentId = comment.parentCommentId;
        if (parentCommentId != null) {
            eventBuilder.addString("parent_c_pk", parentCommentId);
        }
        String repliedCommentId = comment.repliedCommentId;
        if (repliedCommentId != null) {
            eventBuilder.addString("replied_c_pk", repliedCommentId);
        }
        String sessionId = this.sessionInfo.getSessionId();
        if (sessionId != null) {
            eventBuilder.addString("session_id", sessionId);
        }
        ForwardingAnalyticsLogger.getInstance().reportEvent(eventBuilder);
    }

    /** The same as logCount. */
    public final void log(String eventName, int count) {
        logCount(eventName, count);
    }
}
