package com.dalnera.ui.l;

import android.content.Context;

import com.dalnera.ui.listview.ListViewDelegate;
import com.dalnera.ui.rows.StatusRowBinder;

/**
 * The loading row of the hashtag suggestions list: bound with an {@link i} and a {@link j}, it
 * shows the spinner while the server's tags load.
 */
public final class k extends StatusRowBinder {
    public k(Context context, ListViewDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected boolean isLoading(Object extra) {
        return extra instanceof j || super.isLoading(extra);
    }
}
