package com.bririnix.feed.comments.thread;

import com.bririnix.feed.items.Comment;

/**
 * Applies a like or an unlike to a comment at once, before the server answers: the liked flag
 * and the like count change together.
 */
final class CommentLikeUpdater {
    private CommentLikeUpdater() {
    }

    static void applyLike(Comment comment) {
        comment.hasLiked = true;
        comment.likeCount++;
    }

    /** The count never goes below zero. */
    static void applyUnlike(Comment comment) {
        comment.hasLiked = false;
        comment.likeCount = Math.max(0, comment.likeCount - 1);
    }
}
