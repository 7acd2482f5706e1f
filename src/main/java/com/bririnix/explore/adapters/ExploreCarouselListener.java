/*
 * Adds onItemSelected to ReelCarouselCallback; ExploreAdapter calls it with an entry and its index
 * when that entry's view is attached.
 */
package com.bririnix.explore.adapters;

import com.bririnix.explore.ui.ExploreTrayViewModel;

public interface ExploreCarouselListener extends ReelCarouselCallback {
    void onItemSelected(ExploreTrayViewModel exploreTrayViewModel, int i);
}
