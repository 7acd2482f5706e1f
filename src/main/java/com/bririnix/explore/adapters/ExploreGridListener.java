package com.bririnix.explore.adapters;

import com.bririnix.discovery.grid.GridActionListener;

/**
 * Combines the grid, carousel and page listeners and adds a grid refresh callback.
 */
public interface ExploreGridListener extends GridActionListener, ExploreCarouselListener, PageListener {
    void onGridRefresh();

    /** The grid's rows changed under the screen; by default the screen has nothing to redo. */
    default void onContentChanged() {
    }

    /** The grid switched to its contextual feed: its content changed. */
    default void onContextualModeEntered() {
        onContentChanged();
    }
}
