/*
 * Forwards a click on the see-all footer's container to ReelTrayView.onEmptyStateShown, between
 * two Logger.a calls where the second receives the int returned by the first.
 */
package com.bririnix.reels.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class FooterClickListener implements View.OnClickListener {

    final ReelTrayView trayView;

    FooterClickListener(ReelTrayView reelTrayView) {
        this.trayView = reelTrayView;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, -1143402766);
        this.trayView.onEmptyStateShown();
        Logger.a(a.b, 2, 1256570064, traceId);
    }
}
