package com.bririnix.feed.explore;

import com.bririnix.feed.model.SponsoredItem;

/**
 * What the main feed's "visit explore" card needs from its screen: opening explore on the card's
 * media. The feed's navigation delegate is one.
 */
public interface ExploreDeps {
    /** Opens explore on the page of the card's media. */
    void openExplore(SponsoredItem card);
}
