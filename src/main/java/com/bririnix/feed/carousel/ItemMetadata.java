package com.bririnix.feed.carousel;

/**
 * Where an explore carousel item came from, as its analytics report it: the kind of source and
 * the source's id.
 */
public final class ItemMetadata {
    public String sourceType;
    public String sourceId;
}
