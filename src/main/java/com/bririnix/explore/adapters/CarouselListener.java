package com.bririnix.explore.adapters;

import com.bririnix.explore.ui.TrayItem;

/**
 * Told what the user does with the carousel and the tray of an explore grid: a tap on the active
 * carousel item, a scroll to another item, the carousel dismissed, a tap on a tray item.
 */
public interface CarouselListener {
    void onCarouselClick(CarouselViewHolder holder, int position, int column);

    void onCarouselScrolled();

    void onCarouselDismissed();

    void onTrayItemClick(TrayItem trayItem, int position);
}
