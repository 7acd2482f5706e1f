package com.bririnix.feed.comments.paging;

/**
 * Which replies of a comment thread a "load more" row asks for: the earlier ones shown above the
 * loaded replies, or the later ones below them.
 */
public enum LoadMoreDirection {
    ABOVE,
    BELOW
}
