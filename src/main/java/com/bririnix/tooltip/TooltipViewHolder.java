/*
 * Base holder for a tooltip's content view, which rejects a null view when it is constructed.
 */
package com.bririnix.tooltip;

import android.view.View;

public abstract class TooltipViewHolder {

    final View view;

    public TooltipViewHolder(View view) {
        if (view == null) {
            throw new IllegalArgumentException("Tooltip view may not be null");
        }
        this.view = view;
    }
}
