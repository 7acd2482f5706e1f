/*
 * Sends an invite to the users selected in the co-broadcaster list, then closes the sheet.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.facebook.profilo.logger.Logger;

import java.util.Collections;

final class InviteButtonClickListener implements View.OnClickListener {
    final ViewersListController host;

    InviteButtonClickListener(ViewersListController controller) {
        this.host = controller;
    }

    @Override
    public final void onClick(View view) {
        int length = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -316615424);
        // Hidden at once so the same selection cannot be sent twice.
        this.host.inviteButton.setVisibility(View.GONE);
        // The selected ids are read before hide, because closing the sheet later clears the
        // selection.
        this.host.liveCoBroadcastApi.collectGuests(Collections.unmodifiableSet(this.host.adapter.selectedUserIds), this.host.viewerListType.surface);
        if (this.host.isShowing()) {
            this.host.hide();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 285976044, length);
    }
}
