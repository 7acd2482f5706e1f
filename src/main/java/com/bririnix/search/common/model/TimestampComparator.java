/*
 * Sorts RankedEntry objects by descending timestamp, comparing second against first so larger
 * times come first.
 */
package com.bririnix.search.common.model;

import java.util.Comparator;

/**
 * Orders recent search entries newest first.
 */
public final class TimestampComparator implements Comparator<RankedEntry> {
    @Override
    public int compare(RankedEntry first, RankedEntry second) {
        return Long.compare(second.timestamp, first.timestamp);
    }
}
