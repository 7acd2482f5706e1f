/*
 * Click handler attached to a badge toast: it dismisses that toast and asks the navigation host to
 * deselect the badge's tab, between two Logger.a calls.
 */
package com.bririnix.mainactivity.navbadge;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.navigation.MainTab;
import com.dalnera.ui.widget.toast.NotificationToast;

final class BadgeClickListener implements View.OnClickListener {

    final NavBadgeManager owner;
    final NotificationToast toast;
    final MainTab tab;

    BadgeClickListener(NavBadgeManager owner, NotificationToast toast, MainTab tab) {
        this.owner = owner;
        this.toast = toast;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The value returned by this first call is handed back to the closing call after the work
        // is done.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -963814514);
        toast.dismiss();
        owner.host.deselectTab(tab);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1984085948, traceId);
    }
}
