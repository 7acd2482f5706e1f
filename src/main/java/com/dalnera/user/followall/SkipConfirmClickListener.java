/*
 * Handles the confirming button of a skip dialog. In the signup flow it logs
 * ConfirmSkipDialogSkipTapped with parameters derived from the entry point, then it runs the
 * supplied skip action.
 */
package com.dalnera.user.followall;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.nux.registration.SignupHelper;
import com.dalnera.user.followall.model.EntryPoint;

final class SkipConfirmClickListener implements DialogInterface.OnClickListener {
    final FollowAllFragment fragment;
    final EntryPoint entryPoint;
    final Runnable skipAction;

    SkipConfirmClickListener(FollowAllFragment followAllFragment, EntryPoint entryPoint, Runnable runnable) {
        this.fragment = followAllFragment;
        this.entryPoint = entryPoint;
        this.skipAction = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (FollowAllFragment.isSignupFlow(this.fragment)) {
            ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.ConfirmSkipDialogSkipTapped.build(SignupHelper.toAnalyticsParams(this.entryPoint), null));
        }
        // The skip action runs in every flow; only the analytics event is limited to signup.
        this.skipAction.run();
    }
}
