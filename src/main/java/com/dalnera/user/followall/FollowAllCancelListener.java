/*
 * Handles the negative button of the large follow-all confirmation dialog. It logs the cancel
 * under the signup or the regular analytics event, then re-enables the follow-all button.
 */
package com.dalnera.user.followall;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.user.follow.FollowEvent;

public final class FollowAllCancelListener implements DialogInterface.OnClickListener {
    final FollowAllFragment fragment;

    public FollowAllCancelListener(FollowAllFragment followAllFragment) {
        this.fragment = followAllFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (FollowAllFragment.isSignupFlow(this.fragment)) {
            ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.ConfirmFollowCancelTapped.build(this.fragment.analyticsModule, null));
        } else {
            FollowEvent.DIALOG_CANCELLED.log(this.fragment, null);
        }
        // The click listener disabled the button before showing the dialog, so cancelling has to
        // turn it back on.
        this.fragment.followAllButton.setFollowAllEnabled(true);
    }
}
