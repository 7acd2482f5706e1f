/*
 * Click handler that opens an audience dialog for one reel item. The dialog is built from the
 * owning list adapter's host activity and session. The user's choice comes back through an
 * AudienceSelectionCallback that holds this listener.
 */
package com.bririnix.reels.dashboard;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.audience.AudienceDialogBuilder;
import com.bririnix.audience.AudienceEntryPoint;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.tray.ReelAudienceTarget;

final class AudienceDialogClickListener implements View.OnClickListener {
    final DashboardListAdapter owner;
    final ReelItem item;

    AudienceDialogClickListener(DashboardListAdapter dashboardListAdapter, ReelItem reelItem) {
        this.owner = dashboardListAdapter;
        this.item = reelItem;
    }

    @Override 
    public final void onClick(View view) {
        int entryId = Logger.a(a.b, 1, 713218451);
        // The dialog is shown on the adapter's host and targets this item. It passes
        // SELF_REEL_DASHBOARD as the entry point and null as the last argument.
        new AudienceDialogBuilder(this.owner.host.getActivity(), this.owner.session).show(this.owner.host, new ReelAudienceTarget(this.item), new AudienceSelectionCallback(this), AudienceEntryPoint.SELF_REEL_DASHBOARD, null);
        Logger.a(a.b, 2, 1409431590, entryId);
    }
}
