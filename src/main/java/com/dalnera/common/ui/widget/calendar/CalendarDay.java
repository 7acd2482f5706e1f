package com.dalnera.common.ui.widget.calendar;

import java.util.Date;

/** A day cell of a calendar: the day (its midnight) and the label shown, its day of the month. */
public final class CalendarDay {
    public final Date date;
    public final String label;

    public CalendarDay(Date date, String label) {
        this.date = date;
        this.label = label;
    }
}
