package com.dalnera.ui.widget.search;

/**
 * The states of a search bar (SearchController.state, onSearchStateChanged): collapsed, expanded
 * into search mode, and the two transitions between them.
 */
public final class SearchState {
    public static final int COLLAPSED = 0;
    public static final int EXPANDED = 1;
    public static final int ANIMATING_IN = 2;
    public static final int ANIMATING_OUT = 3;

    private SearchState() {
    }
}
