/*
 * Handles the password recovery choice in a sign-up dialog. It dismisses the dialog, logs
 * RecoverPassword for the flow's step and pushes a recovery fragment onto the back stack of the
 * flow's fragment.
 */
package com.dalnera.nux.registration;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.user.account.User;

final class RecoveryDialogClickListener implements DialogInterface.OnClickListener {
    final SignupFlow flow;
    final User user;
    final String username;

    RecoveryDialogClickListener(SignupFlow flow, User user, String username) {
        this.flow = flow;
        this.user = user;
        this.username = username;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is closed before the recovery fragment is pushed, whichever button index
        // arrives.
        dialogInterface.dismiss();
        SignupFlow signupFlow = this.flow;
        User user = this.user;
        String username = this.username;
        AnalyticsEvent.RecoverPassword.createEvent(signupFlow.step, null).send();
        BackStackRequest request = new BackStackRequest(signupFlow.fragment.getFragmentManager());
        // The recovery screen gets both the username typed in the flow and the matched user's pk,
        // user id and username.
        request.fragment = NuxPlugin.getInstance().getFragmentFactory().startRecovery(username, user.pk, user.userId, user.username);
        request.commit(BackStackTransition.DEFAULT);
    }
}
