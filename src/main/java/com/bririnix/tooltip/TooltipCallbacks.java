/*
 * Lifecycle hooks for a tooltip: show, hide and dismiss.
 */
package com.bririnix.tooltip;

public interface TooltipCallbacks<ViewHolder extends TooltipViewHolder> {
    void show();

    void hide();

    void dismiss();
}
