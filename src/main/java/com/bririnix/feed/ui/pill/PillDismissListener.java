/*
 * Close-button handler for the static action bar: it sends a back press to the owner's activity,
 * between a trace start and a trace end.
 */
package com.bririnix.feed.ui.pill;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class PillDismissListener implements View.OnClickListener {
    final StaticActionBarController owner;

    PillDismissListener(StaticActionBarController staticActionBarController) {
        this.owner = staticActionBarController;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1391086140);
        // Acts the same as a system back press on the owner's activity.
        this.owner.activity.onBackPressed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 869865493, traceId);
    }
}
