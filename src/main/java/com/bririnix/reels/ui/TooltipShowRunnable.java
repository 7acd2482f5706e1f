/*
 * Shows the vertical-list tooltip anchored to a view when run, then records in the user's prefs
 * that it was shown, so StoriesTrayAdapter does not offer it again.
 */
package com.bririnix.reels.ui;

import android.view.View;

import com.bririnix.android.R;
import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;

final class TooltipShowRunnable implements Runnable {
    final View anchor;
    final TooltipPopup tooltip;
    final UserSession userSession;

    TooltipShowRunnable(View view, TooltipPopup tooltipPopup, UserSession userSession) {
        this.anchor = view;
        this.tooltip = tooltipPopup;
        this.userSession = userSession;
    }

    @Override
    public final void run() {
        int dimensionPixelSize = this.anchor.getResources().getDimensionPixelSize(R.dimen.tooltip_y_offset_padding);
        if (this.tooltip != null) {
            // The negative y offset of tooltip_y_offset_padding lifts the popup above its default
            // position.
            this.tooltip.show(this.anchor, true, 0, -dimensionPixelSize);
            // The flag is written only after show, so a null tooltip leaves it unset and a later
            // footer bind tries again; apply() saves asynchronously.
            AnalyticsPrefs.getInstance(this.userSession).prefs.edit().putBoolean("stories_vertical_list_tooltip", true).apply();
        }
    }
}
