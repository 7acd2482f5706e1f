package com.dalnera.common.ui.widget.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A calendar of whole months, from the month of the earliest day that has entries (this month when
 * none has) through the current month. Each month is its title, the seven weekday labels, blank
 * cells up to the weekday of its first day, and its days. Month titles and weekday labels are plain
 * text cells; subclasses make the day, month and blank cells.
 */
public abstract class SimpleCalendarAdapter extends AbstractCalendarAdapter {
    public static final Typeface titleTypeface = Typeface.DEFAULT_BOLD;

    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

    protected SimpleCalendarAdapter(Context context) {
        super(context);
    }

    /** Lays the rows out again from the entries in {@code reelsByDay}. */
    public void rebuildItems() {
        days.clear();
        positionsByKey.clear();
        Calendar month = Calendar.getInstance();
        for (String key : reelsByDay.keySet()) {
            Date date = dateForKey(key);
            if (date.before(month.getTime())) {
                month.setTime(date);
            }
        }
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        Calendar now = Calendar.getInstance();
        while (month.get(Calendar.YEAR) < now.get(Calendar.YEAR)
                || (month.get(Calendar.YEAR) == now.get(Calendar.YEAR) && month.get(Calendar.MONTH) <= now.get(Calendar.MONTH))) {
            addMonth((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        notifyDataSetChanged();
    }

    private void addMonth(Calendar day) {
        days.add(monthFormat.format(day.getTime()));
        for (int column = 0; column < daysPerWeek; column++) {
            days.add(new CalendarWeekdayHeader(column));
        }
        int blanks = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + daysPerWeek) % daysPerWeek;
        for (int i = 0; i < blanks; i++) {
            days.add(null);
        }
        int month = day.get(Calendar.MONTH);
        while (day.get(Calendar.MONTH) == month) {
            Date date = day.getTime();
            positionsByKey.put(keyForDate(this, date), days.size());
            days.add(new CalendarDay(date, String.valueOf(day.get(Calendar.DAY_OF_MONTH))));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12.0f);
        return new TextViewHolder(textView);
    }

    @Override
    public void bindMonthTitle(RecyclerView.ViewHolder holder, String title) {
        ((TextViewHolder) holder).textView.setText(title);
    }
}
