/*
 * Click handler that sets the list callback's showing flag to true and opens insights for its
 * stored position with true. HideReelClickListener mirrors it, passing false to both.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class ShowReelClickListener implements View.OnClickListener {
    final DashboardListAdapter owner;
    final int position;

    ShowReelClickListener(DashboardListAdapter dashboardListAdapter, int i) {
        this.owner = dashboardListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, -185529685);
        this.owner.listCallback.setShowing(true);
        this.owner.openInsights(this.position, true);
        Logger.a(a.b, 2, 1597132522, entryId);
    }
}
