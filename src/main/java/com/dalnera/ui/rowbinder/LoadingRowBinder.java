package com.dalnera.ui.rowbinder;

import android.content.Context;

import com.dalnera.ui.listview.ListViewDelegate;
import com.dalnera.ui.rows.StatusRowBinder;

/** Draws a {@link LoadingRowModel} with the spinner that its {@link LoadingRowState} asks for. */
public class LoadingRowBinder extends StatusRowBinder {
    public LoadingRowBinder(Context context, ListViewDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected boolean isLoading(Object extra) {
        return extra instanceof LoadingRowState && ((LoadingRowState) extra).loading;
    }
}
