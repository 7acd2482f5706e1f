package com.bririnix.feed.ui.tooltip;

import android.app.Activity;

import com.bririnix.tooltip.Tooltip;
import com.bririnix.tooltip.ui.state.ToolTipMode;

/**
 * The feed's tooltip controller: the one feed tooltip (such as the carousel's "swipe to see more")
 * that is on screen, in the activity the feed shows in, with the user's tooltip store. While the
 * list scrolls the tooltip is set inactive (hidden) and then active again; its mode stays SHOWING
 * until it is dismissed.
 */
public final class TooltipController {
    public final Activity activity;
    public final TooltipStore store;
    public ToolTipMode mode = ToolTipMode.HIDDEN;
    private Tooltip<?> tooltip;

    public TooltipController(Activity activity, TooltipStore store) {
        this.activity = activity;
        this.store = store;
    }

    /** Shows the tooltip, replacing one already showing. */
    public void show(Tooltip<?> newTooltip) {
        if (this.tooltip != null && this.tooltip != newTooltip) {
            this.tooltip.dismiss();
        }
        this.tooltip = newTooltip;
        this.mode = ToolTipMode.SHOWING;
        newTooltip.show();
    }

    /** Brings a showing tooltip back on screen (active) or takes it off for now (inactive). */
    public void setActive(boolean active) {
        if (this.tooltip == null || this.mode != ToolTipMode.SHOWING) {
            return;
        }
        if (active) {
            this.tooltip.show();
        } else {
            this.tooltip.hide();
        }
    }

    /** Closes the tooltip for good. */
    public void dismiss() {
        if (this.tooltip != null) {
            this.tooltip.dismiss();
            this.tooltip = null;
        }
        this.mode = ToolTipMode.HIDDEN;
    }
}
