/*
 * Search tabs whose toString returns the lowercase wire name; HASHTAG maps to the plural
 * "hashtags".
 */
package com.bririnix.search.api;

public enum SearchTabType {
    BLENDED("blended"),
    USERS("users"),
    HASHTAG("hashtags"),
    PLACES("places");
    private String value;

    private SearchTabType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
