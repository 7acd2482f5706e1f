/*
 * Sends a single-user invite when the invite choice dialog reports its dismissal.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.video.live.livewith.ui.DismissCallback;
import com.dalnera.user.account.User;

import java.util.Collections;

public final class InviteUserCallback implements DismissCallback {
    final ViewersListController host;
    final User user;

    public InviteUserCallback(ViewersListController controller, User user) {
        this.host = controller;
        this.user = user;
    }

    @Override
    public final void onDismissed() {
        // Builds a one-element id set and reads the list type's surface when the callback runs.
        this.host.liveCoBroadcastApi.collectGuests(Collections.singleton(this.user.id), this.host.viewerListType.surface);
    }
}
