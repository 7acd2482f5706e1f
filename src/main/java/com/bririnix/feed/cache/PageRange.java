/*
 * Inclusive bounds; PageCache and EvictionTask test containment with <= on both ends.
 */
package com.bririnix.feed.cache;

public final class PageRange {
    public int start;
    public int end;
}
