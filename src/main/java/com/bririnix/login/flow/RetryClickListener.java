/*
 * Dialog button handler that only sends a RegRetryTapped event at the ACCESS_DIALOG step with a
 * null method; it neither dismisses the dialog itself nor uses its parent.
 */
package com.bririnix.login.flow;

import android.content.DialogInterface;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final RecoveryDialog parent;

    RetryClickListener(RecoveryDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        AnalyticsEvent.RegRetryTapped.start(SignupStep.ACCESS_DIALOG, null).send();
    }
}
