package com.bririnix.feed.comments.actions;

/**
 * Called in order by markDeletePending, markDeleteSucceeded and markDeleted.
 * markDeleted then calls clearSelection and popBackIfEmpty; markDeleteFailed calls onDeleteFailed.
 */
public interface CommentActionCallback {
    void onDeletePending();

    void onDeleteSucceeded();

    void onDeleted();

    /** After a delete: the comments picked for it are no longer picked. */
    default void clearSelection() {
    }

    /** After a delete: leaves the screen when no comment is left on it; true when it left. */
    default boolean popBackIfEmpty() {
        return false;
    }

    /** The server refused the delete: the comments stand again. */
    default void onDeleteFailed() {
        onDeleteSucceeded();
    }
}
