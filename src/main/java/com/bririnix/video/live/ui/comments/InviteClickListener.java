/*
 * Handles a tap on one viewer's invite control. It closes the sheet, reports the tap, and opens an
 * invite dialog whose dismiss callback sends the invite.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.video.live.livewith.ui.LiveWithInviteDialog;
import com.dalnera.user.account.User;

final class InviteClickListener implements View.OnClickListener {
    final ViewersListController host;
    final User user;

    InviteClickListener(ViewersListController viewersListController, User user) {
        this.host = viewersListController;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        int length = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 164919496);
        ViewersListController viewersListController = this.host;
        User user = this.user;
        // Closes the sheet before the dialog opens.
        viewersListController.hide();
        // The surface comes from the list type current at tap time.
        viewersListController.host.onViewerTapped(viewersListController.viewerListType.surface, user);
        new LiveWithInviteDialog(viewersListController.activity.getContext()).show(viewersListController.rootView, viewersListController.session.user, user, new InviteUserAfterPromptCallback(viewersListController, user), false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -842942756, length);
    }
}
