/*
 * Receives the presenter's reports: comments cleared, a comment selected, and a user's pk after a
 * wave request.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.feed.items.Comment;

public interface CommentActionListener {
    void onCommentsCleared();
    void onCommentSelected(Comment comment);
    void onCommentIdRemoved(String userId);
}
