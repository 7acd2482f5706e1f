/*
 * Entry sections whose toString returns the wire value, "frequent" or "recent", not the constant
 * name.
 */
package com.bririnix.search.api;

public enum SearchSectionType {
    FREQUENT("frequent"),
    RECENT("recent");
    private String value;

    private SearchSectionType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
