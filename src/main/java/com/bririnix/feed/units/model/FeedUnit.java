package com.bririnix.feed.units.model;

/**
 * A unit of the feed (a card such as a suggestion unit) that the unit store hides and remembers
 * by its key.
 */
public interface FeedUnit {
    String getKey();
}
