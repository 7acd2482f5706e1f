package com.bririnix.feed.explore;

import com.bririnix.feed.items.FeedItem;

/**
 * What the "visit explore" card's media cells need: opening one of the media the card shows.
 * The feed's navigator is one.
 */
public interface ExploreCardBinderDeps {
    /** Opens the media, tapped in the card. */
    void openMedia(FeedItem media);
}
