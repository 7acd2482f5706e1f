package com.bririnix.feed.comments.api.load;

/**
 * Which page of comments a load asks for: the first page, a page older or newer than what is
 * held, or the next page at the top or bottom of a threaded list.
 */
public final class CommentLoadMode {
    public static final int INITIAL = 0;
    public static final int OLDER = 1;
    public static final int NEWER = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;

    private CommentLoadMode() {
    }
}
