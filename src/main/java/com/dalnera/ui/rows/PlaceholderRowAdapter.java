package com.dalnera.ui.rows;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.ui.list.ListDelegate;

/**
 * A list section of one row that stands in for a search bar at the top of a list: it shows the
 * hint (the word "Search" when none is given), and a tap on it asks the listener to open the
 * search.
 */
public class PlaceholderRowAdapter extends SectionAdapterBase<Object, Object> {
    private final ListDelegate listener;
    private final String hint;

    public PlaceholderRowAdapter(ListDelegate listener, String hint) {
        this.listener = listener;
        this.hint = hint;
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
            row = new TextView(parent.getContext());
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextColor(Color.GRAY);
            row.setOnClickListener(view -> {
                if (this.listener != null) {
                    this.listener.onSearchBarClicked();
                }
            });
        }
        row.setText(this.hint != null ? this.hint : parent.getContext().getString(R.string.search));
        return row;
    }
}
