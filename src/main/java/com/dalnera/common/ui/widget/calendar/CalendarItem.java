package com.dalnera.common.ui.widget.calendar;

/**
 * An entry shown on a day of a calendar adapter. The adapter keeps its entries by day
 * ({@link AbstractCalendarAdapter#reelsByDay}) and hands a day's list to the day's cell.
 */
public interface CalendarItem {
}
