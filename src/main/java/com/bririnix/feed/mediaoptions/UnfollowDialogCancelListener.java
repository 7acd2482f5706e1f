package com.bririnix.feed.mediaoptions;

import android.content.DialogInterface;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.user.account.User;

/**
 * The private-account unfollow dialog closed by back or an outside tap: logged apart from the
 * cancel button; the follow stays.
 */
final class UnfollowDialogCancelListener implements DialogInterface.OnCancelListener {
    final MediaOptionsMenu menu;
    final User user;

    UnfollowDialogCancelListener(MediaOptionsMenu menu, User user) {
        this.menu = menu;
        this.user = user;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        AnalyticsLogger.getInstance().log(AnalyticsEvent.create("unfollow_dialog_dismissed", this.menu.module).addParam("target_id", this.user.id));
    }
}
