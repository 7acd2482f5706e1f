/*
 * Orders cursor ranges by start id, with a null start first, for the binary search in insertRange.
 */
package com.bririnix.direct.inbox;

import java.util.Comparator;

final class RangeComparator implements Comparator {
    RangeComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return CursorRangeUtil.stringComparator.compare(((CursorRange) o1).start, ((CursorRange) o2).start);
    }
}
