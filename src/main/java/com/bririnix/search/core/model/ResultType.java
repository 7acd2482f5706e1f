package com.bririnix.search.core.model;

/**
 * The kinds of search results and search lists named in search analytics.
 */
public enum ResultType {
    BLENDED,
    USER,
    HASHTAG,
    PLACE
}
