package com.dalnera.ui.widget.search;

/**
 * Hears a search bar (SearchController): where the collapsed bar rests, its moves while it slides,
 * its state and search mode changes, a cancel, each change of the query and the search key.
 */
public interface SearchDelegate {
    /** The vertical position of the bar in the given state, from the top of its parent. */
    float getVerticalOffset(SearchController bar, int state);

    /** The bar moved to offset; progress runs from 0 (collapsed) to 1 (expanded). */
    void onScroll(SearchController bar, float offset, float progress, int state);

    void onStateChange(SearchController bar, int newState, int previousState);

    void onSearchModeChanged(SearchController bar, boolean searching);

    /** Whether the delegate places the collapsing bar itself (at getVerticalOffset). */
    boolean onSearchCancel(SearchController bar);

    void onQueryChanged(String query);

    /** The search key was pressed: the query is final. */
    void onSearchEnded();

    /** Whether the bar is shown at all; a delegate that says no keeps search closed. */
    default boolean shouldShowSearchBar() {
        return true;
    }
}
