package com.dalnera.ui.rows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.ui.list.ListDelegate;

/**
 * A list section of one text row, drawn from a HeaderModel (text and colour) and a
 * HeaderVisibility; a tap on the row goes to the listener.
 */
public final class FooterRowAdapter extends SectionAdapterBase<HeaderModel, HeaderVisibility> {

    private final Context context;
    private final ListDelegate listener;

    public FooterRowAdapter(Context context, ListDelegate listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(this.context);
            int padding = Math.round(16 * this.context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER);
            row.setOnClickListener(view -> this.listener.onSearchBarClicked());
        }
        HeaderModel header = (HeaderModel) model;
        HeaderVisibility visibility = (HeaderVisibility) extra;
        row.setText(header.text);
        row.setTextColor(header.textColor);
        row.setVisibility(visibility == null || visibility.visible ? View.VISIBLE : View.INVISIBLE);
        return row;
    }
}
