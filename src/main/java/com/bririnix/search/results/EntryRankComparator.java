package com.bririnix.search.results;

import com.bririnix.search.common.model.RankedEntry;

import java.util.Comparator;

/**
 * Orders entries by ascending rank, so lower rank values come first.
 */
public final class EntryRankComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        RankedEntry entry = (RankedEntry) obj;
        RankedEntry entry2 = (RankedEntry) obj2;
        return entry.rank - entry2.rank;
    }
}
