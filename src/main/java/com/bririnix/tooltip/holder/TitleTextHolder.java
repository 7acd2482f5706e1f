/*
 * Holds a tooltip view that has separate title and body TextViews, found by id in the inflated
 * view.
 */
package com.bririnix.tooltip.holder;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.tooltip.TooltipViewHolder;

public final class TitleTextHolder extends TooltipViewHolder {
    public final TextView titleView;
    public final TextView textView;

    public TitleTextHolder(View view) {
        super(view);
        // Either field is null if the layout has no view with that id.
        this.titleView = (TextView) view.findViewById(R.id.tooltip_title);
        this.textView = (TextView) view.findViewById(R.id.tooltip_text);
    }
}
