/*
 * Tooltip listener installed by TooltipShower. When the popup reports dismissal, it clears
 * isSticky on the shower's feed item view state; shown and tapped events are ignored.
 */
package com.bririnix.feed.helpers;

import com.dalnera.ui.widget.tooltippopup.TooltipListener;

final class TooltipDismissListener implements TooltipListener {
    final TooltipShower shower;

    TooltipDismissListener(TooltipShower tooltipShower) {
        this.shower = tooltipShower;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onDismissed() {
        this.shower.feedItem.isSticky = false;
    }

    @Override
    public final void onTapped() {
    }
}
