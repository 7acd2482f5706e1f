package com.bririnix.search.common.model;

import java.util.Comparator;

/**
 * Orders the stored recent searches newest first, as the recent lists show them.
 */
public final class RecentSearchComparator implements Comparator<RankedEntry> {
    @Override
    public int compare(RankedEntry first, RankedEntry second) {
        return Long.compare(second.timestamp, first.timestamp);
    }
}
