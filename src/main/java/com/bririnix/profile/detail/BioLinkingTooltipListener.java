/*
 * Reacts to the bio-links tooltip. dismiss stores false under should_show_bio_linking_tooltip in
 * the session's AnalyticsPrefs, and hide clicks the bio field so that the field's own click
 * handling runs.
 */
package com.bririnix.profile.detail;

import com.bririnix.ui.widget.tooltip.TooltipListener;
import com.bririnix.tooltip.holder.TextHolder;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class BioLinkingTooltipListener extends TooltipListener<TextHolder> {
    final ShowBioLinksDialogRunnable parent;

    BioLinkingTooltipListener(ShowBioLinksDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void dismiss() {
        AnalyticsPrefs user = AnalyticsPrefs.getInstance(this.parent.fragment.userSession);
        user.prefs.edit().putBoolean("should_show_bio_linking_tooltip", false).apply();
    }

    @Override
    public final void hide() {
        this.parent.fragment.bioField.callOnClick();
    }
}
