package com.bririnix.reels.model;

/**
 * A row of reel items (a grid row, a window of the live reels) that can tell where an item sits
 * in it, so that the viewer's open and close animations can find the item's view.
 */
public interface ItemLocator {
    /** The item's position in the row, or -1 when it is not there. */
    int indexOf(ReelItem reelItem);

    /** The index of the row's child view that shows the item: its position in the row. */
    default int getChildIndex(ReelItem reelItem) {
        return indexOf(reelItem);
    }
}
