package com.bririnix.feed.rows.carousel;

import android.view.View;
import android.widget.TextView;

/**
 * The views of a feed post's "View all N comments" row (row_feed_view_all_comments): the row is
 * its own label and takes the tap.
 */
public final class ViewAllCommentsHolder {
    public final View container;
    public final TextView label;

    public ViewAllCommentsHolder(View view) {
        this.container = view;
        this.label = (TextView) view;
    }
}
