package com.dalnera.ui.widget.search;

/**
 * The states of a collapsible search bar (SearchHelper.state, onSearchStateChanged).
 */
public final class SearchState {
    public static final int COLLAPSED = 0;
    public static final int EXPANDED = 1;

    private SearchState() {
    }
}
