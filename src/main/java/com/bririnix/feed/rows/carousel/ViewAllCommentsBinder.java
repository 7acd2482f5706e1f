package com.bririnix.feed.rows.carousel;

import android.content.Context;

/**
 * What the main feed's "View all N comments" rows share: the screen they open the comments from.
 * FeedItemBinderGroup labels the rows; a tap opens the post's comments (ViewAllCommentsClickListener).
 */
public final class ViewAllCommentsBinder {
    /** The feed's activity: its resources label the rows, and its fragments take the comments. */
    public final Context context;

    public ViewAllCommentsBinder(Context context) {
        this.context = context;
    }
}
