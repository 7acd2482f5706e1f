package com.bririnix.ui.widget.tooltip;

import com.bririnix.tooltip.TooltipCallbacks;
import com.bririnix.tooltip.TooltipViewHolder;

/**
 * TooltipCallbacks whose hooks do nothing, so that a listener overrides only the moments it cares
 * about: the tooltip shown, hidden by a tap, or dismissed.
 */
public abstract class TooltipListener<ViewHolder extends TooltipViewHolder> implements TooltipCallbacks<ViewHolder> {
    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dismiss() {
    }
}
