/*
 * The tooltip listener for the poll nux, tied to the runnable that built the tooltip.
 */
package com.bririnix.reels.viewer;

import com.bririnix.ui.widget.tooltip.TooltipCallbacks;
import com.bririnix.tooltip.holder.TitleTextHolder;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class PollTooltipCallback extends TooltipCallbacks<TitleTextHolder> {
    final PollTooltipRunnable owner;

    PollTooltipCallback(PollTooltipRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public final void onShow() {
        AnalyticsPrefs userPrefs = AnalyticsPrefs.getInstance(this.owner.viewer.userSession);
        // Read, add one, write back: the counter starts at 0, so the first show stores 1.
        int count = userPrefs.prefs.getInt("story_poll_tooltip_impression_count", 0) + 1;
        userPrefs.prefs.edit().putInt("story_poll_tooltip_impression_count", count).apply();
    }

    @Override
    public final void onDismiss() {
        // fragment may be null, and only then is the reset skipped.
        if (this.owner.viewer.fragment != null) {
            this.owner.viewer.fragment.resetTapState();
        }
        // Clearing both leaves the controller with no tooltip and no pending action once this one
        // is gone.
        this.owner.viewer.tooltip = null;
        this.owner.viewer.pendingAction = null;
    }
}
