/*
 * Click handler that sets the list callback's showing flag to false, then opens insights for its
 * stored position with false. ShowReelClickListener mirrors it, passing true to both.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class HideReelClickListener implements View.OnClickListener {
    final DashboardListAdapter owner;
    /**
     * The position is fixed at construction, so a listener holding an old index keeps using it.
     */
    final int position;

    HideReelClickListener(DashboardListAdapter dashboardListAdapter, int i) {
        this.owner = dashboardListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, 152658285);
        this.owner.listCallback.setShowing(false);
        this.owner.openInsights(this.position, false);
        Logger.a(a.b, 2, -1464246971, entryId);
    }
}
