/*
 * Click handler for a CTA button. It passes the clicked view, the CTA type and its reel item to
 * the fragment's onCtaClicked; what follows depends on the fragment.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.reels.fragment.ReelDashboardFragment;

final class ShareButtonClickListener implements View.OnClickListener {
    final ReelDashboardFragment fragment;
    final DashboardCtaItem ctaItem;

    ShareButtonClickListener(ReelDashboardFragment reelDashboardFragment, DashboardCtaItem dashboardCtaItem) {
        this.fragment = reelDashboardFragment;
        this.ctaItem = dashboardCtaItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, 2111962280);
        this.fragment.onCtaClicked(view, this.ctaItem.ctaType, this.ctaItem.reelItem);
        Logger.a(a.b, 2, 1439820580, entryId);
    }
}
