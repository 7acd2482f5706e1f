/*
 * Click handler for a text CTA row. It forwards the clicked view, the row's CTA type and its reel
 * item to the dashboard fragment's onCtaClicked.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.reels.fragment.ReelDashboardFragment;

final class DashboardActionClickListener implements View.OnClickListener {
    final ReelDashboardFragment fragment;
    final DashboardCtaItem ctaItem;

    DashboardActionClickListener(ReelDashboardFragment reelDashboardFragment, DashboardCtaItem dashboardCtaItem) {
        this.fragment = reelDashboardFragment;
        this.ctaItem = dashboardCtaItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, 552089084);
        // Does the same forwarding as ShareButtonClickListener; the two differ only in the
        // arguments of their Logger calls.
        this.fragment.onCtaClicked(view, this.ctaItem.ctaType, this.ctaItem.reelItem);
        Logger.a(a.b, 2, -786521763, entryId);
    }
}
