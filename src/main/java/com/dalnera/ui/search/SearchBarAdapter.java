package com.dalnera.ui.search;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.inbox.DirectInboxFragment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * The search bar row at the top of the inbox list: a tap on its "Search" field opens the screen's
 * recipient search (through the listener), and its cancel button tells the listener to close that
 * search again.
 */
public final class SearchBarAdapter extends SectionAdapterBase<Object, Object> {
    private final SearchBarListener listener;

    /** filterFragment: the inbox when it offers filters (the search itself goes through the listener). */
    public SearchBarAdapter(SearchBarListener listener, DirectInboxFragment filterFragment) {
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
        if (convertView != null) {
            return convertView;
        }
        Context context = parent.getContext();
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        TextView field = new TextView(context);
        field.setHint(R.string.search);
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openSearch();
            }
        });
        row.addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dismissSearch();
            }
        });
        row.addView(cancel);
        return row;
    }
}
