package com.dalnera.ui.listview;

import android.content.Context;

import com.dalnera.ui.rows.StatusRowBinder;

/** The status row under a list's results: a {@link FooterModel} drawn with its {@link FooterState}. */
public class FooterRowBinder extends StatusRowBinder {
    public FooterRowBinder(Context context, ListViewDelegate delegate) {
        super(context, delegate);
    }
}
