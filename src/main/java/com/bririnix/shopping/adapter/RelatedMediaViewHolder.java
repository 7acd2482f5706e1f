/*
 * Holds the title view, see-all button view and nested list view of a related-posts row.
 */
package com.bririnix.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public final class RelatedMediaViewHolder {
    public TextView actionButtonView;
    public RecyclerView recyclerView;
    public TextView titleView;
}
