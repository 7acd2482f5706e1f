package com.bririnix.feed.response;

/**
 * A feed response that is one page of a longer list: it gives the max id to ask the next page
 * from, and whether there is one.
 */
public interface PagedResponse {

    /** The cursor (max id) of the next page, or null when this is the last page. */
    String getNextMaxId();

    /** Whether another page can be loaded. */
    default boolean hasMore() {
        return getNextMaxId() != null;
    }

    /** Whether the next page may be loaded without the user asking, e.g. when scrolled near the end. */
    default boolean isAutoLoadMoreEnabled() {
        return hasMore();
    }
}
