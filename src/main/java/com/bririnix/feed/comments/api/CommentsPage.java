/*
 * Carries display settings from a CommentsResponse to listeners: whether to start at the top, the
 * header display mode, whether new comments go on top, and the sort order.
 */
package com.bririnix.feed.comments.api;

import com.bririnix.feed.comments.model.CommentPreviewMode;
import com.bririnix.feed.comments.model.CommentSortOrder;

public final class CommentsPage {
    public final boolean initiateAtTop;
    public final CommentPreviewMode headerDisplay;
    public final boolean insertNewAtTop;
    public final CommentSortOrder sortOrder;

    public CommentsPage(CommentsResponse commentsResponse) {
        this.initiateAtTop = commentsResponse.initiateAtTop;
        this.headerDisplay = commentsResponse.mediaHeaderDisplay;
        this.insertNewAtTop = commentsResponse.insertNewCommentToTop;
        this.sortOrder = commentsResponse.sortOrder;
    }
}
