/*
 * Handles a tap on a viewer row. It always reports the tap, and it flips the row's invite checkbox
 * only when inviting is allowed.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;
import android.widget.CheckBox;

import com.facebook.profilo.logger.Logger;
import com.bririnix.video.live.broadcast.BroadcastInfo;
import com.bririnix.video.live.guest.GuestEligibility;
import com.dalnera.user.account.User;

final class RowCheckClickListener implements View.OnClickListener {
    /**
     * Holds the BroadcastInfo, despite the field name.
     */
    final BroadcastInfo eligibility;
    final ViewerRowHolder holder;
    /**
     * Holds the GuestEligibility, despite the field name.
     */
    final GuestEligibility liveApi;
    final ViewersListController host;
    final User user;

    RowCheckClickListener(ViewersListController viewersListController, User user, GuestEligibility guestEligibility, BroadcastInfo broadcastInfo, ViewerRowHolder viewerRowHolder) {
        this.host = viewersListController;
        this.user = user;
        this.liveApi = guestEligibility;
        this.eligibility = broadcastInfo;
        this.holder = viewerRowHolder;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = true;
        int length = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1184057498);
        ViewersListController viewersListController = this.host;
        User user = this.user;
        // Reported before any check, so taps on rows that cannot be invited are logged too.
        viewersListController.host.onViewerTapped(viewersListController.viewerListType.surface, user);
        // All three conditions must hold: permission 1 is allowed, the broadcast supports
        // co-broadcasting, and the user is not notifying. Otherwise the box keeps its state.
        if (this.liveApi.isAllowed(1) && this.eligibility.isCoBroadcastSupported() && !this.user.isNotifying) {
            CheckBox checkBox = this.holder.inviteCheckbox;
            if (this.holder.inviteCheckbox.isChecked()) {
                checked = false;
            }
            // Flipping the checkbox runs any checked-change listener attached to it.
            checkBox.setChecked(checked);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 753756329, length);
    }
}
