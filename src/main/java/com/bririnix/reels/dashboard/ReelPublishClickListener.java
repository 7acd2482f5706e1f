/*
 * Click handler that publishes one item's pending upload through the shared MediaUploadManager. It
 * then refreshes that position in both the fragment's list adapter and its view pager.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.analytics.module.AnalyticsModules;

final class ReelPublishClickListener implements View.OnClickListener {
    final DashboardListAdapter owner;
    final ReelItem item;
    final int position;

    ReelPublishClickListener(DashboardListAdapter dashboardListAdapter, ReelItem reelItem, int i) {
        this.owner = dashboardListAdapter;
        this.item = reelItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, 129602348);
        ReelDashboardFragment reelDashboardFragment = this.owner.reelsFragment;
        ReelItem reelItem = this.item;
        int i = this.position;
        // The manager instance and the analytics module are both looked up from the fragment's
        // context at click time.
        MediaUploadManager.getInstance(reelDashboardFragment.getContext()).publish(reelItem.pendingMedia, AnalyticsModules.fromContext(reelDashboardFragment.getContext()));
        // The same position is refreshed in the list and the pager, so both show the new upload
        // state after the publish call returns.
        reelDashboardFragment.listAdapter.refreshItem(i, true);
        reelDashboardFragment.viewPager.refreshItem(i, true);
        Logger.a(a.b, 2, 165189660, entryId);
    }
}
