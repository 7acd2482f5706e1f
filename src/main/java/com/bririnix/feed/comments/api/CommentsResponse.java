/*
 * Fields filled by CommentsParser from the response JSON; any field absent from it keeps its
 * default: zero counts, false flags, null lists and cursors, NONE header display and NOT_SET sort
 * order.
 */
package com.bririnix.feed.comments.api;

import com.bririnix.feed.comments.model.CommentPreviewMode;
import com.bririnix.feed.comments.model.CommentSortOrder;
import com.bririnix.feed.items.Comment;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class CommentsResponse extends ActivityFeedResponse {
    int anonymousCommentCount;
    Comment caption;
    List<Comment> comments;
    int commentCount;
    boolean commentsDisabled;
    boolean hasMoreComments;
    boolean hasMoreHeadload;
    boolean initiateAtTop;
    boolean insertNewCommentToTop;
    CommentPreviewMode mediaHeaderDisplay = CommentPreviewMode.NONE;
    String nextMaxId;
    String nextMinId;
    List<Comment> previewComments;
    CommentSortOrder sortOrder = CommentSortOrder.NOT_SET;
}
