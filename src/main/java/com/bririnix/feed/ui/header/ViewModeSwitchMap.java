package com.bririnix.feed.ui.header;

import com.bririnix.feed.ui.visibility.FeedItemFlags;

/**
 * The case of TombstoneRowBinder's hidden-post switch for each view mode (viewMode - 1): hidden
 * post, unfollowed author, hidden recommendations, "see fewer" and hashtag feedback; the other
 * modes read 0 and take the default (reported) case.
 */
final class ViewModeSwitchMap {
    static final int[] indices = new int[FeedItemFlags.values().length];

    static {
        indices[FeedItemFlags.HIDE_POST - 1] = 1;
        indices[FeedItemFlags.UNFOLLOW_AUTHOR - 1] = 2;
        indices[FeedItemFlags.HIDE_POST_RECS_FROM_AUTHOR - 1] = 3;
        indices[FeedItemFlags.COLLAPSED - 1] = 4;
        indices[FeedItemFlags.SKIPPED - 1] = 5;
    }

    private ViewModeSwitchMap() {
    }
}
