package com.dalnera.common.ui.widget.calendar;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A weekday label above a month's days. dayIndex is the column (0 for the first day of the week in
 * the default locale), and dayNames holds the short weekday names in column order.
 */
public final class CalendarWeekdayHeader {
    public static final String[] dayNames = columnNames();

    public final int dayIndex;

    public CalendarWeekdayHeader(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    private static String[] columnNames() {
        // Indexed by Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
        String[] shortNames = DateFormatSymbols.getInstance().getShortWeekdays();
        int first = Calendar.getInstance().getFirstDayOfWeek();
        String[] names = new String[AbstractCalendarAdapter.daysPerWeek];
        for (int column = 0; column < names.length; column++) {
            names[column] = shortNames[(first - 1 + column) % AbstractCalendarAdapter.daysPerWeek + 1];
        }
        return names;
    }
}
