package com.bririnix.explore.adapters;

import com.bririnix.explore.ui.ExploreTrayViewModel;

/**
 * Told what the user does with the carousel and the tray of an explore grid: a tap on the active
 * carousel item, a scroll to another item, the carousel dismissed, a tap on a tray item (which
 * the tray reports as its selected item).
 */
public interface CarouselListener extends ExploreCarouselListener {
    void onCarouselClick(CarouselViewHolder holder, int position, int column);

    void onCarouselScrolled();

    void onCarouselDismissed();

    void onTrayItemClick(ExploreTrayViewModel trayItem, int position);

    @Override
    default void onItemSelected(ExploreTrayViewModel trayItem, int position) {
        onTrayItemClick(trayItem, position);
    }
}
