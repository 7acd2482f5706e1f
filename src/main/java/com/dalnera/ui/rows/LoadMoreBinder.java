package com.dalnera.ui.rows;

import android.content.Context;

import com.dalnera.ui.listview.ListViewDelegate;

/**
 * A list's load-more footer: a status row whose {@link LoadMoreState} says whether the next page
 * is loading (spinner); when it is not, a tap asks the delegate to load it again.
 */
public class LoadMoreBinder extends StatusRowBinder {
    public LoadMoreBinder(Context context, ListViewDelegate delegate) {
        super(context, delegate);
    }
}
