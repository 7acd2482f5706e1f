/*
 * Dialog button handler for the one-click recovery choice: it passes the label "one_click" with
 * RegRecoveryTapped to RecoveryDialog.logTap, dismisses the dialog, then calls onOneClickRecovery
 * on the parent's RecoveryActions if one is set.
 */
package com.bririnix.login.flow;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;

final class OneClickRecoveryClickListener implements DialogInterface.OnClickListener {
    final RecoveryDialog parent;

    OneClickRecoveryClickListener(RecoveryDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RecoveryDialog.logTap("one_click", AnalyticsEvent.RegRecoveryTapped);
        dialog.dismiss();
        if (this.parent.recoveryActions != null) {
            this.parent.recoveryActions.onOneClickRecovery();
        }
    }
}
