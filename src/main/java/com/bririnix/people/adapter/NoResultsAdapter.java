/*
 * Renders a single message row, which SearchAdapter uses when a search finds no users; the item is
 * the message string. The layout is inflated once per recycled view, and its divider is hidden at
 * that point.
 */
package com.bririnix.people.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.ui.row.NoResultsRowHolder;

public final class NoResultsAdapter extends SectionAdapterBase {

    private final Context context;

    public NoResultsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object item_state) {
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_no_results_dark, parent, false);
            NoResultsRowHolder holder = new NoResultsRowHolder();
            // The holder is tagged before its fields are filled. It is the same object, so later
            // getTag calls see the filled fields.
            convertView.setTag(holder);
            holder.text = (TextView) convertView.findViewById(R.id.row_no_results_textview);
            holder.divider = convertView.findViewById(R.id.row_divider);
            // Hiding the divider only on inflation is enough, because recycled rows keep this
            // visibility.
            holder.divider.setVisibility(View.GONE);
        }
        NoResultsRowHolder holder = (NoResultsRowHolder) convertView.getTag();
        String text = (String) item;
        holder.text.setText(text);
        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object item_state) {
        position.setViewType(0);
    }
}
