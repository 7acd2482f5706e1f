package com.dalnera.ui.row;

import android.view.View;
import android.widget.TextView;

/** The views of a "no results" text row, kept in the row's tag. */
public final class NoResultsRowHolder {
    public TextView text;
    public View divider;
}
