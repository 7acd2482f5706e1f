/*
 * Click handler that hands one reel item to ReelDialogHelper.runWithProgressDialog, together with
 * the fragment's root activity, fragment manager, loader manager and analytics module.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.reels.dialog.ReelDialogHelper;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.model.ReelItem;

final class ReelShareClickListener implements View.OnClickListener {
    final DashboardListAdapter owner;
    final ReelItem item;

    ReelShareClickListener(DashboardListAdapter dashboardListAdapter, ReelItem reelItem) {
        this.owner = dashboardListAdapter;
        this.item = reelItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, -1132796872);
        ReelDashboardFragment reelDashboardFragment = this.owner.reelsFragment;
        // Unlike the fallback in ReelOptionsClickListener, this call uses the root activity rather
        // than the fragment's context and also passes the analytics module.
        ReelDialogHelper.runWithProgressDialog(this.item, reelDashboardFragment.getRootActivity(), reelDashboardFragment.getFragmentManager(), reelDashboardFragment.getLoaderManager(), null, reelDashboardFragment.analyticsModule);
        Logger.a(a.b, 2, 885286861, entryId);
    }
}
