/*
 * Click handler that dismisses one dashboard CTA by passing its id to the fragment. Unlike
 * OpenLinkClickListener, it opens nothing first.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.model.DashboardCta;

final class DashboardRowClickListener implements View.OnClickListener {

    final ReelDashboardFragment fragment;
    final DashboardCta cta;

    DashboardRowClickListener(ReelDashboardFragment reelDashboardFragment, DashboardCta dashboardCta) {
        this.fragment = reelDashboardFragment;
        this.cta = dashboardCta;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, -765138863);
        // Only the id is passed, so the fragment identifies the CTA to dismiss by id alone.
        this.fragment.dismissCta(this.cta.id);
        Logger.a(a.b, 2, -2014220912, entryId);
    }
}
