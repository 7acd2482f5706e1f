package com.bririnix.feed.impression.model;

/**
 * An item whose impressions an {@link com.bririnix.feed.impression.ImpressionManager} follows,
 * known by its id.
 */
public interface ImpressionItem {
    String getId();
}
