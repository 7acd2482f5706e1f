/*
 * Opens the follow sheet for a row's user when the name is tapped.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.user.account.User;

final class ViewerNameClickListener implements View.OnClickListener {
    final ViewersListController host;
    final User user;

    ViewerNameClickListener(ViewersListController viewersListController, User user) {
        this.host = viewersListController;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        int length = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 962643343);
        // Same action as a tap on the avatar, which uses showFollowSheet too.
        this.host.showFollowSheet(this.user);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -856642567, length);
    }
}
