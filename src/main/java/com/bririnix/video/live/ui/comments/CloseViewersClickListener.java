/*
 * Handles the sheet's close button by hiding the viewers list if it is showing.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class CloseViewersClickListener implements View.OnClickListener {
    final ViewersListController host;

    CloseViewersClickListener(ViewersListController controller) {
        this.host = controller;
    }

    @Override
    public final void onClick(View view) {
        // The value returned by this logger call is passed back to the closing call below.
        int length = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -647935008);
        // The check means a tap during closing or after the sheet is gone does nothing.
        if (this.host.isShowing()) {
            this.host.hide();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1832041484, length);
    }
}
