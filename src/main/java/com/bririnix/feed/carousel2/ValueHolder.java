/*
 * Holds a single int fixed at construction.
 */
package com.bririnix.feed.carousel2;

public final class ValueHolder {
    public final int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
