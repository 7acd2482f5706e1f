package com.bririnix.reels.model;

import java.util.Comparator;

/**
 * Orders injected (ad) reels by the tray position the server gave them; reels with the same
 * position keep the tray's own order.
 */
public class ReelItemComparator implements Comparator<ReelItem2> {
    /** The order needs nothing from the cache the reels came from; callers hand it in. */
    public ReelItemComparator(ReelCache reelCache) {
    }

    @Override
    public int compare(ReelItem2 a, ReelItem2 b) {
        int byPosition = Long.compare(a.position, b.position);
        return byPosition != 0 ? byPosition : a.compareTo(b);
    }
}
