package com.bririnix.feed.ui.visibility;

/**
 * The view mode of a feed item (FeedItemViewState.viewMode), kept as an int: 0 while the item
 * shows as it is, else the option the viewer chose on it (hide the post, unfollow its author, ...),
 * numbered from 1 in the order values() gives them; a hidden item shows as a tombstone row.
 */
public final class FeedItemFlags {
    public static final int NONE = 0;
    public static final int VISIBLE = NONE;
    public static final int HIDE_POST = 1;
    public static final int UNFOLLOW_AUTHOR = 2;
    public static final int UNFOLLOW = UNFOLLOW_AUTHOR;
    public static final int HIDE_POST_RECS_FROM_AUTHOR = 3;
    public static final int COLLAPSED = 4;
    public static final int SKIPPED = 5;
    /** The feed adapter's name for an item shown whole (no tombstone row): NONE. */
    public static final int FULL = NONE;
    public static final int DEFAULT_OPTION = 7;

    private FeedItemFlags() {
    }

    /** The modes other than NONE, 1 (HIDE_POST) to DEFAULT_OPTION. */
    public static int[] values() {
        int[] modes = new int[DEFAULT_OPTION];
        for (int i = 0; i < modes.length; i++) {
            modes[i] = i + 1;
        }
        return modes;
    }
}
