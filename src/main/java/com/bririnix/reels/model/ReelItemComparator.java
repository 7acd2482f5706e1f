package com.bririnix.reels.model;

import java.util.Comparator;

/**
 * Orders injected (ad) reels by the tray position the server gave them; reels with the same
 * position keep the tray's own order.
 */
public class ReelItemComparator implements Comparator<CachedReel> {
    /** The order needs nothing from the cache the reels came from; callers hand it in. */
    public ReelItemComparator(ReelCache reelCache) {
    }

    @Override
    public int compare(CachedReel a, CachedReel b) {
        int byPosition = Long.compare(a.position, b.position);
        return byPosition != 0 ? byPosition : a.compareTo(b);
    }
}
