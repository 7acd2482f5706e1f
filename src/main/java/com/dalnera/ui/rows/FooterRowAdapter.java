package com.dalnera.ui.rows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.list.ListDelegate;

/**
 * A list section of one text row, drawn from a HeaderModel (text and colour) and a
 * HeaderVisibility; a tap on the row goes to the listener.
 */
public final class FooterRowAdapter extends TextRowSection<HeaderModel, HeaderVisibility> {

    private final ListDelegate listener;

    public FooterRowAdapter(Context context, ListDelegate listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void setUp(TextView row) {
        row.setGravity(Gravity.CENTER);
        row.setOnClickListener(view -> this.listener.onSearchBarClicked());
    }

    @Override
    protected void bind(TextView row, Object model, Object extra) {
        HeaderModel header = (HeaderModel) model;
        HeaderVisibility visibility = (HeaderVisibility) extra;
        row.setText(header.text);
        row.setTextColor(header.textColor);
        row.setVisibility(visibility == null || visibility.visible ? View.VISIBLE : View.INVISIBLE);
    }
}
