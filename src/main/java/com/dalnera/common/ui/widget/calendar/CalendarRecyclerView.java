/*
 * Sets itself up as a seven-column grid: both shorter constructors chain to the three-argument
 * one, which builds the GridLayoutManager and a span lookup that asks the adapter for each row's
 * view type.
 */
package com.dalnera.common.ui.widget.calendar;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list that shows a calendar adapter: a grid of seven columns in which a month title takes a
 * whole row.
 */
public class CalendarRecyclerView extends RecyclerView {
    public CalendarRecyclerView(Context context) {
        this(context, null);
    }

    public CalendarRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        GridLayoutManager layoutManager = new GridLayoutManager(context, AbstractCalendarAdapter.daysPerWeek);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is looked up on every call rather than captured, so one set after
                // construction is used, and with no adapter each cell takes one column; a month
                // title takes all 7 columns, so the weekday labels after it start a new row.
                Adapter adapter = getAdapter();
                boolean title = adapter != null
                        && adapter.getItemViewType(position) == AbstractCalendarAdapter.VIEW_TYPE_MONTH;
                return title ? AbstractCalendarAdapter.daysPerWeek : 1;
            }
        });
        setLayoutManager(layoutManager);
    }
}
