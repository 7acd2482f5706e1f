package com.dalnera.ui.rows;

import android.content.Context;

import com.dalnera.ui.listview.ListViewDelegate;

/** The status row at the end of a list that is loading more: always with its spinner. */
public class LoadingRow extends StatusRowBinder {
    public LoadingRow(Context context, ListViewDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected boolean isLoading(Object extra) {
        return true;
    }
}
