/*
 * Handles the positive button of the large follow-all confirmation dialog. It logs the
 * confirmation under the signup or the regular event, follows the user list captured when the
 * dialog was built, and dismisses the dialog.
 */
package com.dalnera.user.followall;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowEvent;

import java.util.List;

public final class FollowAllConfirmListener implements DialogInterface.OnClickListener {
    final FollowAllFragment fragment;
    final List<User> users;

    public FollowAllConfirmListener(FollowAllFragment followAllFragment, List<User> list) {
        this.fragment = followAllFragment;
        this.users = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (FollowAllFragment.isSignupFlow(this.fragment)) {
            ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.ConfirmFollowDialogFollowAllTapped.build(this.fragment.analyticsModule, null));
        } else {
            FollowEvent.DIALOG_CONFIRMED.log(this.fragment, null);
        }
        // The list is the one fetched at tap time, not a fresh read, so it is the same list whose
        // size the dialog showed.
        FollowAllFragment.followUsers(this.fragment, this.fragment.userSession, this.users);
        dialogInterface.dismiss();
    }
}
