/*
 * Page of replies under one comment, with an older-side cursor (nextMaxId, hasMore) and a
 * newer-side cursor (nextMinId, hasMoreMin).
 */
package com.bririnix.feed.comments.api;

import com.bririnix.feed.items.Comment;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class InlineChildCommentsResponse extends ActivityFeedResponse {
    int anonymousCommentCount;
    Comment caption;
    List<Comment> comments;
    int commentCount;
    boolean hasMore;
    boolean hasMoreMin;
    String nextMaxId;
    String nextMinId;
}
