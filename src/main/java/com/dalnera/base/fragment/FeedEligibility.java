package com.dalnera.base.fragment;

/**
 * A paged feed screen as its hosts see it: whether it has content to show (not just a first load
 * under way), going back to its first row, and loading on from where it stands.
 */
public interface FeedEligibility {
    /** False only while the first load runs and nothing is shown yet. */
    boolean hasVisibleContent();

    /** Scrolls the list back to its first row. */
    void resetScroll();

    /** Loads the feed on from its current cursor. */
    void onRefresh();
}
