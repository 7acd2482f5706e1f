/*
 * Binds one static empty-state row. It has a single view type, inflates the commenters empty-state
 * layout on first use and returns it unchanged after that, ignoring the item and the state.
 * CommenterListAdapter adds this row with a null item when the sectioned lists are empty.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class EmptyStateRowAdapter extends SectionAdapterBase {
    private final Context context;

    public EmptyStateRowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object state) {
        position.addViewType(0);
    }

    @Override
    public final View getView(int type, View convertView, ViewGroup parent, Object item, Object state) {
        // A recycled view is returned without rebinding because the layout carries no per-item
        // content.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.block_commenters_empty_state, parent, false);
        }
        return convertView;
    }
}
