/*
 * Dialog button handler for this recovery choice: it passes the label "FB" with RegRecoveryTapped
 * to RecoveryDialog.logTap, dismisses the dialog, then calls onFacebookRecovery on the parent's
 * RecoveryActions if one is set.
 */
package com.bririnix.login.flow;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;

final class FacebookRecoveryClickListener implements DialogInterface.OnClickListener {
    final RecoveryDialog parent;

    FacebookRecoveryClickListener(RecoveryDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RecoveryDialog.logTap("FB", AnalyticsEvent.RegRecoveryTapped);
        dialog.dismiss();
        if (this.parent.recoveryActions != null) {
            this.parent.recoveryActions.onFacebookRecovery();
        }
    }
}
