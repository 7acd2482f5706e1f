/*
 * One-shot global layout listener that shows the expiring media tooltip after layout and stores it
 * in the host. It removes itself from the anchor's observer on the first call, so later layouts
 * create no further tooltips.
 */
package com.bririnix.direct.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bririnix.android.R;

public final class TooltipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ExpiringMediaTooltip tooltipHost;
    final Context context;
    final View anchor;
    final View target;

    public TooltipLayoutListener(ExpiringMediaTooltip tooltipHost, Context context, View anchor, View target) {
        this.tooltipHost = tooltipHost;
        this.context = context;
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        this.tooltipHost.tooltip = ExpiringMediaTooltip.createTooltip(this.context, this.anchor, this.target, R.dimen.direct_expiring_media_inbox_tooltip_offset);
        this.anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
