/*
 * Adapts SearchDelegate to a second set of names. Its default methods forward six delegate calls,
 * with arguments and return values unchanged, to the abstract methods declared here.
 * onSearchModeChanged is not forwarded, so implementers still write it. shouldShowSearchBar keeps
 * its SearchDelegate default.
 */
package com.dalnera.ui.widget.search;

/**
 * The search bar's delegate under the names a screen with a search header uses: each
 * SearchDelegate call goes on to its counterpart here.
 */
public interface SearchEventListener extends SearchDelegate {
    float setRowOffset(SearchController bar, int state);

    void onSearchScrolled(SearchController bar, float translation, float progress, int state);

    void onSearchStateChanged(SearchController bar, int newState, int previousState);

    boolean useCustomSearchPickerController(SearchController bar);

    void onSearchTextChanged(String query);

    void onSearchSubmitted();

    @Override
    default float getVerticalOffset(SearchController bar, int state) {
        // Asked on each collapse for which onSearchCancel returns true.
        return setRowOffset(bar, state);
    }

    @Override
    default void onScroll(SearchController bar, float offset, float progress, int state) {
        onSearchScrolled(bar, offset, progress, state);
    }

    @Override
    default void onStateChange(SearchController bar, int newState, int previousState) {
        onSearchStateChanged(bar, newState, previousState);
    }

    @Override
    default boolean onSearchCancel(SearchController bar) {
        // A true answer makes a collapse slide to setRowOffset's position instead of the startY
        // passed in.
        return useCustomSearchPickerController(bar);
    }

    @Override
    default void onQueryChanged(String query) {
        onSearchTextChanged(query);
    }

    @Override
    default void onSearchEnded() {
        onSearchSubmitted();
    }
}
