package com.bririnix.feed.mediaoptions;

import android.content.DialogInterface;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.user.account.User;

/**
 * The cancel button of the private-account unfollow dialog: logs it and closes the dialog; the
 * follow stays.
 */
final class UnfollowCancelListener implements DialogInterface.OnClickListener {
    final MediaOptionsMenu menu;
    final User user;

    UnfollowCancelListener(MediaOptionsMenu menu, User user) {
        this.menu = menu;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("unfollow_dialog_cancelled", this.menu.module).addParam("target_id", this.user.id));
        dialog.dismiss();
    }
}
