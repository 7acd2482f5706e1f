/*
 * Gets the CommentLoadMode of each failed or completed load; loaded pages carry display settings.
 */
package com.bririnix.feed.comments.api;

public interface CommentsListener {
    void onFailure(int i);

    void onLoaded(int i, CommentsPage commentsPage);
}
