package com.bririnix.feed.items;

import java.util.ArrayList;
import java.util.List;

/**
 * What a thread of replies held before it was collapsed to its last reply, so that it can be
 * expanded again; collapses nest through previous.
 */
public final class CollapsedCommentThread {
    public final List<Comment> comments;
    public final int previousRepliesCount;
    public final CollapsedCommentThread previous;

    public CollapsedCommentThread(CommentThread thread, CollapsedCommentThread previous) {
        this.comments = new ArrayList<>(thread.comments);
        this.previousRepliesCount = thread.previousRepliesCount;
        this.previous = previous;
    }
}
