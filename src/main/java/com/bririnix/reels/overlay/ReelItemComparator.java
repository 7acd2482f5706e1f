package com.bririnix.reels.overlay;

import com.bririnix.reels.interactive.ReelItem;

import java.util.Comparator;

/**
 * Orders a story's overlay items from the bottom layer up (zOrder), so that an item's index in
 * the sorted list is its position.
 */
public class ReelItemComparator implements Comparator<ReelItem> {
    @Override
    public int compare(ReelItem a, ReelItem b) {
        return Integer.compare(a.zOrder, b.zOrder);
    }
}
