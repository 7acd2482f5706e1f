/*
 * Groups the title view, the subtitle view and the RecyclerView of a carousel header, with no
 * logic of its own.
 */
package com.bririnix.feed.carousel2;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

final class HeaderViewHolder {
    final TextView titleView;
    final TextView subtitleView;
    final RecyclerView recyclerView;

    HeaderViewHolder(TextView titleView, TextView subtitleView, RecyclerView recyclerView) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
    }
}
