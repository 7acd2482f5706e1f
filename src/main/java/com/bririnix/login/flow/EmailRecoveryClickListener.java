/*
 * Dialog button handler for the email recovery choice: it passes the label "email" with
 * RegRecoveryTapped to RecoveryDialog.logTap, dismisses the dialog, then calls onEmailRecovery on
 * the parent's RecoveryActions if one is set.
 */
package com.bririnix.login.flow;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;

final class EmailRecoveryClickListener implements DialogInterface.OnClickListener {
    final RecoveryDialog parent;

    EmailRecoveryClickListener(RecoveryDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RecoveryDialog.logTap("email", AnalyticsEvent.RegRecoveryTapped);
        dialog.dismiss();
        if (this.parent.recoveryActions != null) {
            this.parent.recoveryActions.onEmailRecovery();
        }
    }
}
