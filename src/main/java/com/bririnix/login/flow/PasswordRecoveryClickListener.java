/*
 * Dialog button handler for the password recovery choice: it passes the label "pw_recovery" with
 * RegRecoveryTapped to RecoveryDialog.logTap, dismisses the dialog, then calls onPasswordRecovery
 * on the parent's RecoveryActions if one is set.
 */
package com.bririnix.login.flow;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;

final class PasswordRecoveryClickListener implements DialogInterface.OnClickListener {
    final RecoveryDialog parent;

    PasswordRecoveryClickListener(RecoveryDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RecoveryDialog.logTap("pw_recovery", AnalyticsEvent.RegRecoveryTapped);
        dialog.dismiss();
        if (this.parent.recoveryActions != null) {
            this.parent.recoveryActions.onPasswordRecovery();
        }
    }
}
