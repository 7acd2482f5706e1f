package com.bririnix.explore.adapters;

import com.bririnix.discovery.grid.GridActionListener;

/**
 * Combines the grid, carousel and page listeners and adds a grid refresh callback.
 */
public interface ExploreGridListener extends GridActionListener, ExploreCarouselListener, PageListener {
    void onGridRefresh();
}
