/*
 * Handles show and dismiss events for the reshare tooltip, reaching the shared holder through its
 * owning ReshareTooltipRunnable.
 */
package com.bririnix.reels.viewer;

import com.bririnix.ui.widget.tooltip.TooltipListener;
import com.bririnix.tooltip.holder.TextHolder;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class ReshareTooltipCallback extends TooltipListener<TextHolder> {
    final ReshareTooltipRunnable owner;

    ReshareTooltipCallback(ReshareTooltipRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void show() {
        // apply writes the flag asynchronously into the session's analytics preferences.
        AnalyticsPrefs.getInstance(this.owner.holder.userSession).prefs.edit().putBoolean("reel_viewer_reshare_tooltip", true).apply();
    }

    @Override
    public final void dismiss() {
        if (this.owner.holder.viewerFragment != null) {
            this.owner.holder.viewerFragment.resetTapState();
            // Clearing the reference makes isTooltipShowing return false; with no fragment the
            // reference stays set.
            this.owner.holder.tooltip = null;
        }
    }
}
