/*
 * Footer row data: a 1-based footer type and a count, which is -1 when no count is given.
 */
package com.bririnix.newsfeed.adapters;

public final class SeeAllItem {
    final int type;
    final int count;

    public SeeAllItem(int type) {
        this(type, -1);
    }

    public SeeAllItem(int type, int count) {
        this.type = type;
        this.count = count;
    }
}
