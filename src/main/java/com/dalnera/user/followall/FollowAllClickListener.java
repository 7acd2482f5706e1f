/*
 * Runs when the follow-all button is tapped. It fetches the suggested users for the session and
 * page source, logs the tap, and then either follows them at once or asks for confirmation first.
 * Up to 50 users are followed directly through followUsers, while more than 50 open a dialog whose
 * confirm, cancel and dismiss handlers finish the flow. The button is disabled on every path, and
 * the dialog's cancel paths and a failed request turn it back on.
 */
package com.dalnera.user.followall;

import android.content.DialogInterface;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsRecord;
import com.dalnera.nux.registration.SignupHelper;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowEvent;
import com.dalnera.user.follow.FollowSuggestions;
import com.dalnera.user.followall.model.EntryPoint;

import java.util.List;

final class FollowAllClickListener implements View.OnClickListener {
    final FollowAllFragment fragment;

    FollowAllClickListener(FollowAllFragment followAllFragment) {
        this.fragment = followAllFragment;
    }

    @Override
    public final void onClick(View view) {
        // The value from this opening trace call is passed to the closing Logger.a call on each of
        // the two return paths.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1851875993);
        List<User> followAllUsers = FollowSuggestions.getFollowAllUsers(this.fragment.userSession, this.fragment.pageState.pageSource);
        if (FollowAllFragment.isSignupFlow(this.fragment)) {
            ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.FollowAllTapped.build(this.fragment.analyticsModule, null));
        } else {
            FollowEvent event = FollowEvent.BUTTON_TAPPED;
            // Outside signup, the tap is logged with number_followed set to the list size, even
            // when the list is empty.
            int size = followAllUsers.size();
            AnalyticsRecord record = AnalyticsRecord.create(event.eventName, this.fragment)
                    .addParam("number_followed", size);
            ForwardingAnalyticsLogger.getInstance().logEvent(record);
        }
        // With no users there is nothing to follow or confirm, so the button is just disabled and
        // no dialog opens.
        if (followAllUsers.isEmpty()) {
            this.fragment.followAllButton.setFollowAllEnabled(false);
            Logger.a(com.facebook.profilo.provider.a.a.b, 2, 342420340, traceId);
            return;
        }
        EntryPoint entryPoint = this.fragment.entryPoint;
        FollowAllConfirmListener followAllConfirmListener = new FollowAllConfirmListener(this.fragment, followAllUsers);
        FollowAllCancelListener followAllCancelListener = new FollowAllCancelListener(this.fragment);
        // The threshold is strict: 51 users open the dialog, while 50 go straight to followUsers.
        if (followAllUsers.size() > 50) {
            if (FollowAllFragment.isSignupFlow(this.fragment)) {
                ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.ConfirmFollowDialogShow.build(this.fragment.analyticsModule, null).addParam("count", followAllUsers.size()));
            } else {
                FollowEvent.DIALOG_IMPRESSION.log(this.fragment, null);
            }
            // Large follow-all batches need an explicit confirmation first.
            SignupHelper signupHelper = this.fragment.signupHelper;
            int size = followAllUsers.size();
            // The default text includes the user count. The Contacts and Facebook entry points
            // swap in fixed messages without a count and relabel the positive button as the follow
            // label.
            String message = signupHelper.fragment.getString(R.string.confirm_follow_all_request_in_signup, Integer.valueOf(size));
            int positiveLabel = R.string.follow_all;
            if (entryPoint == EntryPoint.Contacts) {
                message = signupHelper.fragment.getString(R.string.confirm_follow_all_request_contacts);
                positiveLabel = R.string.following_button_follow;
            } else if (entryPoint == EntryPoint.Facebook) {
                message = signupHelper.fragment.getString(R.string.confirm_follow_all_request_facebook_friends);
                positiveLabel = R.string.following_button_follow;
            }
            DialogBuilder builder = new DialogBuilder(signupHelper.fragment.getActivity())
                    .setMessage((CharSequence) message);
            // Both listeners are built before the size check, but only this dialog uses them.
            DialogBuilder withPositive = builder.setPositiveButton(builder.context.getString(positiveLabel), followAllConfirmListener);
            DialogBuilder withNegative = withPositive.setNegativeButton(withPositive.context.getString(R.string.cancel), followAllCancelListener);
            // Back or an outside tap dismisses the dialog without calling either listener, so the
            // cancel listener below re-enables the button on this path.
            withNegative.dialog.setCancelable(true);
            withNegative.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    FollowAllClickListener.this.fragment.followAllButton.setFollowAllEnabled(true);
                }
            });
            withNegative.create().show();
        } else {
            FollowAllFragment.followUsers(this.fragment, this.fragment.userSession, followAllUsers);
        }
        // This runs after either branch, so the button stays disabled while the dialog is up or
        // the follow request is in flight.
        this.fragment.followAllButton.setFollowAllEnabled(false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 385294244, traceId);
    }
}
