package com.dalnera.common.ui.widget.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A calendar as a list of rows for a seven-column grid: month titles, weekday labels, blank cells
 * before a month's first day, and days. Entries are kept by day key ({@link #keyForDate}); each
 * day's cell is bound with its entries. Subclasses lay the rows out ({@code days}) and make and bind
 * the cells.
 */
public abstract class AbstractCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int daysPerWeek = 7;

    public static final int VIEW_TYPE_DAY = 0;
    public static final int VIEW_TYPE_WEEKDAY = 1;
    public static final int VIEW_TYPE_MONTH = 2;
    public static final int VIEW_TYPE_BLANK = 3;

    public final Context adapterContext;
    /** The rows in order: a CalendarDay, a CalendarWeekdayHeader, a month title (String) or null (blank). */
    public final List<Object> days = new ArrayList<>();
    /** The row of each day, by day key. */
    public final Map<String, Integer> positionsByKey = new HashMap<>();
    /** The entries of each day, by day key. */
    public final Map<String, List<CalendarItem>> reelsByDay = new HashMap<>();
    private final SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    protected AbstractCalendarAdapter(Context context) {
        this.adapterContext = context;
    }

    /** The key of the day that holds {@code date}, in the adapter's time zone: "2018-03-09". */
    public static String keyForDate(AbstractCalendarAdapter adapter, Date date) {
        return adapter.keyFormat.format(date);
    }

    /** The midnight that starts the day of a key made by {@link #keyForDate}. */
    protected final Date dateForKey(String key) {
        try {
            return keyFormat.parse(key);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("Not a day key: " + key, e);
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = days.get(position);
        if (row instanceof CalendarDay) {
            return VIEW_TYPE_DAY;
        }
        if (row instanceof CalendarWeekdayHeader) {
            return VIEW_TYPE_WEEKDAY;
        }
        return row instanceof String ? VIEW_TYPE_MONTH : VIEW_TYPE_BLANK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_DAY:
                return createDayHolder(parent);
            case VIEW_TYPE_WEEKDAY:
                return createHeaderHolder(parent);
            case VIEW_TYPE_MONTH:
                return createMonthHolder(parent);
            default:
                return createBlankHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = days.get(position);
        switch (getItemViewType(position)) {
            case VIEW_TYPE_DAY:
                CalendarDay day = (CalendarDay) row;
                bindDayView(holder, day, reelsByDay.get(keyForDate(this, day.date)));
                break;
            case VIEW_TYPE_WEEKDAY:
                bindHeaderLabel(holder, (CalendarWeekdayHeader) row);
                break;
            case VIEW_TYPE_MONTH:
                bindMonthTitle(holder, (String) row);
                break;
            default:
                break;
        }
    }

    public abstract RecyclerView.ViewHolder createDayHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createMonthHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createBlankHolder(ViewGroup parent);

    /** Binds a day cell with the day's entries, or null when it has none. */
    public abstract void bindDayView(RecyclerView.ViewHolder holder, CalendarDay day, List<CalendarItem> items);

    public abstract void bindHeaderLabel(RecyclerView.ViewHolder holder, CalendarWeekdayHeader header);

    public abstract void bindMonthTitle(RecyclerView.ViewHolder holder, String title);
}
