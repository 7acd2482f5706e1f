/*
 * Sends a single-user invite when the invite dialog reports its dismissal.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.video.live.livewith.ui.DismissCallback;
import com.dalnera.user.account.User;

import java.util.Collections;

public final class InviteUserAfterPromptCallback implements DismissCallback {
    final ViewersListController host;
    final User user;

    public InviteUserAfterPromptCallback(ViewersListController controller, User user) {
        this.host = controller;
        this.user = user;
    }

    @Override
    public final void onDismissed() {
        // The surface is read from the controller at dismissal time, not when this callback was
        // created.
        this.host.liveCoBroadcastApi.collectGuests(Collections.singleton(this.user.id), this.host.viewerListType.surface);
    }
}
