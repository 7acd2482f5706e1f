/*
 * Holds a tooltip whose whole inflated view is a TextView, and exposes it already cast.
 */
package com.bririnix.tooltip.holder;

import android.view.View;
import android.widget.TextView;

import com.bririnix.tooltip.TooltipViewHolder;

public final class TextHolder extends TooltipViewHolder {
    public final TextView textView;

    public TextHolder(View view) {
        super(view);
        this.textView = (TextView) view;
    }
}
