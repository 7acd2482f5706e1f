package com.bririnix.feed.mediaoptions;

import android.content.DialogInterface;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.user.account.User;

/**
 * The unfollow button of the private-account unfollow dialog: logs the confirmation and changes
 * the follow status through the menu.
 */
final class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final MediaOptionsMenu menu;
    final User user;

    UnfollowConfirmListener(MediaOptionsMenu menu, User user) {
        this.menu = menu;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("unfollow_dialog_confirmed", this.menu.module).addParam("target_id", this.user.id));
        MediaOptionsMenu.followUser(this.menu);
    }
}
