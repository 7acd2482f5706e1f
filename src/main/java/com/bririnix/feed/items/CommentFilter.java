package com.bririnix.feed.items;

/**
 * Which comments a list shows: not those hidden from the thread or reported by the user.
 */
public final class CommentFilter {
    public static final CommentFilter INSTANCE = new CommentFilter();
    public static final CommentFilter VISIBLE = INSTANCE;

    private CommentFilter() {
    }

    public boolean isDisplayable(Comment comment) {
        return comment != null && !comment.hidden && !comment.reported;
    }

    public boolean apply(Comment comment) {
        return isDisplayable(comment);
    }
}
