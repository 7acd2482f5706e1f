/*
 * Adds setPosition to ReelActionListener; the top-live tap handler calls it with the row index
 * bound to the tapped holder.
 */
package com.bririnix.explore.adapters;

import com.bririnix.reels.ui.tray.ReelActionListener;

public interface ReelCarouselCallback extends ReelActionListener {
    void setPosition(int i);
}
