package com.bririnix.feed.units;

import com.bririnix.feed.units.model.FeedUnit;

/**
 * A suggestion unit of the feed (such as NetegoFeedItem): dismissing it hides it in FeedUnitStore
 * by its key.
 */
public interface SuggestionUnit extends FeedUnit {
}
