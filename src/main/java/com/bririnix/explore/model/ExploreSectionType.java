/*
 * Maps section type strings to constants while ignoring case; null or unmatched strings give
 * UNKNOWN, and toString returns the constant name.
 */
package com.bririnix.explore.model;

public enum ExploreSectionType {
    HASHTAG_INSPIRED,
    EXPLORE_ALL,
    UNKNOWN;

    public static ExploreSectionType fromValue(String value) {
        ExploreSectionType type;
        type = "hashtag_inspired".equalsIgnoreCase(value) ? HASHTAG_INSPIRED : ("explore_all".equalsIgnoreCase(value) ? EXPLORE_ALL : UNKNOWN);
        return type;
    }

    @Override
    public final String toString() {
        return this.name();
    }
}
