package com.bririnix.direct.inbox;

import java.util.Comparator;

/**
 * Orders ranges by start only, with a null start first. Ends are ignored.
 */
final class RangeComparator implements Comparator {
    RangeComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return CursorRangeUtil.stringComparator.compare(((CursorRange) obj).start, ((CursorRange) obj2).start);
    }
}
