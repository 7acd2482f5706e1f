/*
 * Click handler for the close button that WatchAndLeadActivity.onResume wires up. It calls
 * WatchAndLeadActivity.access$2100, which sends dismiss reason 2 to WatchAndMoreClient.instance
 * and finishes the activity.
 */
package com.bririnix.watchandmore;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class CloseButtonClickListener implements View.OnClickListener {
    final WatchAndLeadActivity activity;

    CloseButtonClickListener(WatchAndLeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(a.b, 1, 794355890);
        WatchAndLeadActivity.access$2100(this.activity);
        Logger.a(a.b, 2, 638187949, traceCookie);
    }
}
