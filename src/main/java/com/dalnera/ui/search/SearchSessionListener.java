package com.dalnera.ui.search;

import com.dalnera.ui.widget.search.SearchController;

/**
 * Takes part in a search session run by a SearchController: where the search bar sits as the list
 * scrolls, its state and mode changes, cancelling, and a retry of a search that failed.
 */
public interface SearchSessionListener {
    float getVerticalOffset(SearchController controller, int state);

    void onScroll(SearchController controller, float offset, float delta, int state);

    void onStateChange(SearchController controller, int oldState, int newState);

    void onSearchModeChanged(SearchController controller, boolean searching);

    /** Returns whether the cancel was handled. */
    boolean onSearchCancel(SearchController controller);

    void onRetry();
}
