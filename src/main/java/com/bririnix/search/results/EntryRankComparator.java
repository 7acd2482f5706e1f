/*
 * Orders search entries by ascending rank: rank 3 sorts before rank 7 because 3 minus 7 is
 * negative.
 */
package com.bririnix.search.results;

import com.bririnix.search.common.model.RankedEntry;

import java.util.Comparator;

public final class EntryRankComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        RankedEntry first = (RankedEntry) lhs;
        RankedEntry second = (RankedEntry) rhs;
        return first.rank - second.rank;
    }
}
