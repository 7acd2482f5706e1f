/*
 * Scroll listener added by TooltipShower only when the fragment is a ScrollSource. Scroll state
 * changes are ignored. Because the shower's position is final, the ACTIVE check gives the same
 * answer for the whole life of one tooltip.
 */
package com.bririnix.feed.helpers;

import android.widget.AbsListView;

import com.dalnera.ui.widget.tooltippopup.TooltipPopup;

final class TooltipScrollListener implements AbsListView.OnScrollListener {
    final TooltipShower shower;
    final TooltipPopup popup;

    TooltipScrollListener(TooltipShower tooltipShower, TooltipPopup tooltipPopup) {
        this.shower = tooltipShower;
        this.popup = tooltipPopup;
    }

    @Override
    public final void onScroll(AbsListView absListView, int visibleIndex, int visibleCount, int totalCount) {
        // Dismiss the tooltip as soon as the list scrolls while it is active.
        if (this.shower.position == ScrollState.ACTIVE) {
            this.popup.dismiss(true);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int newState) {
    }
}
