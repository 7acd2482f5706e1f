/*
 * Click handler that shows the SMS consent dialog, sets the soft-input mode on its window and
 * attaches a dismiss listener. The dialog is supplied at construction, so each handler shows the
 * same dialog instance every time it is clicked.
 */
package com.dalnera.nux.registration;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class SoftInputDialogClickListener implements View.OnClickListener {
    final Dialog smsConsentDialog;
    final LoginFragment owner;

    SoftInputDialogClickListener(LoginFragment owner, Dialog smsConsentDialog) {
        super();
        this.owner = owner;
        this.smsConsentDialog = smsConsentDialog;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, -564984261);
        this.smsConsentDialog.show();
        this.smsConsentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.smsConsentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // A new dismiss listener is attached on every click and is given this handler, so it can
        // reach both the owner and the dialog.
        this.smsConsentDialog.setOnDismissListener(new SmsConsentDialogDismissListener(this));
        Logger.a(a.b, 2, -185484597, traceId);
    }
}
