package com.dalnera.nux.registration;

import android.content.DialogInterface;
import android.view.View;

import com.dalnera.common.util.DisplayUtil;

/**
 * When the SMS consent dialog closes, the keyboard it raised is hidden again.
 */
final class SmsConsentDialogDismissListener implements DialogInterface.OnDismissListener {
    final SoftInputDialogClickListener listener;

    SmsConsentDialogDismissListener(SoftInputDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        View view = this.listener.owner.getView();
        if (view != null) {
            DisplayUtil.hideKeyboard(view);
        }
    }
}
