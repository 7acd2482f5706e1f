package com.bririnix.feed.comments.actions;

/**
 * Called in order by markDeletePending, markDeleteSucceeded and markDeleted.
 */
public interface CommentActionCallback {
    void onDeletePending();

    void onDeleteSucceeded();

    void onDeleted();
}
