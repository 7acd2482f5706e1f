/*
 * Holds the row's container and its three text views, so binding avoids repeated findViewById
 * lookups on recycled rows.
 */
package com.bririnix.feed.simpleaction;

import android.view.View;
import android.widget.TextView;

public final class SimpleActionViewHolder {
    final View container;
    final TextView title;
    final TextView subtitle;
    final TextView button;

    public SimpleActionViewHolder(View view, TextView title, TextView subtitle, TextView button) {
        this.container = view;
        this.title = title;
        this.subtitle = subtitle;
        this.button = button;
    }
}
