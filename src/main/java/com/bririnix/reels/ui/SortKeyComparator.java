/*
 * Orders ReelItemInfo objects by ascending timestamp using the timestamp's own compareTo; passing
 * any other type throws ClassCastException.
 */
package com.bririnix.reels.ui;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {
    final CalendarAdapter calendar;

    public SortKeyComparator(final CalendarAdapter calendarAdapter) {
        this.calendar = calendarAdapter;
    }

    @Override
    public final int compare(final Object first, final Object second) {
        return ((ReelItemInfo)first).timestamp.compareTo(((ReelItemInfo)second).timestamp);
    }
}
