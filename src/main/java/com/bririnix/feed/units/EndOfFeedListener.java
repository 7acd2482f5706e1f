package com.bririnix.feed.units;

/**
 * Hears the end-of-feed unit ("you're all caught up"): its menu was opened on the unit with the
 * given tracking token, and the user asked to hide the unit.
 */
public interface EndOfFeedListener {
    void onOrganicActionTapped(String trackingToken);

    void hideNuxUnit();
}
