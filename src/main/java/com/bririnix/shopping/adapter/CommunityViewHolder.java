/*
 * Holds the title view, action button view and nested list view of one row.
 */
package com.bririnix.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public final class CommunityViewHolder {
    public TextView actionButtonView;
    public RecyclerView recyclerView;
    public TextView titleView;
}
