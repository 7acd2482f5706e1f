/*
 * Supplies a single header row with two tabs, top and most recent, to a section-based adapter.
 * buildViewTypes registers one view type. getView inflates or reuses the row, marks the tab that
 * matches the passed HeaderButton as selected, and attaches click listeners that forward to the
 * HeaderCallbacks.
 */
package com.bririnix.discovery.header.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.discovery.header.model.HeaderButton;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * Renders a header row of tabs for switching between the top and the most recent sections.
 */
public final class HeaderAdapter extends SectionAdapterBase {

    private final Context context;
    /**
     * Package-private so the click listeners can reach it through their owner reference.
     */
    final HeaderCallbacks listener;

    public HeaderAdapter(Context context, HeaderCallbacks listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, Object state, Object buttonOrdinal) {
        // A recycled row is reused as is; only a missing row is inflated.
        if (convertView == null) {
            switch (position) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.row_header_button_group, parent, false);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported view type.");
            }
        }

        // The last argument must be a HeaderButton, and the selected state follows it, e.g. RECENT
        // selects the most recent button and clears the top one.
        HeaderButton headerButton = (HeaderButton) buttonOrdinal;
        switch (position) {
            case 0:
                TextView btnTopTop = (TextView) convertView.findViewById(R.id.row_header_grid_button);
                // New listeners are made on every bind and replace those left on a recycled row.
                btnTopTop.setOnClickListener(new TopClickListener(this));
                btnTopTop.setSelected(headerButton.equals(HeaderButton.TOP));
                TextView btnRecentTop = (TextView) convertView.findViewById(R.id.row_header_most_recent_button);
                btnRecentTop.setOnClickListener(new RecentClickListener(this));
                btnRecentTop.setSelected(headerButton.equals(HeaderButton.RECENT));
                break;
            default:
                // A reused row passed with a nonzero position also ends here.
                throw new IllegalArgumentException("Unsupported view type");
        }
        return convertView;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object title, Object ordinal) {
        // The single type 0 matches getViewTypeCount and the only position getView accepts.
        position.addViewType(0);
    }
}
