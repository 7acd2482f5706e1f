/*
 * Click handler that empties the email panel's input field, gives it focus and hides the soft
 * keyboard, between two profiler trace calls.
 */
package com.dalnera.nux.registration;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.util.DisplayUtil;

final class ClearFieldAndHideKeyboardListener implements View.OnClickListener {
    final EmailPanel panel;

    ClearFieldAndHideKeyboardListener(EmailPanel emailPanel) {
        this.panel = emailPanel;
    }

    @Override
    public final void onClick(View view) {
        // The start value returned here is handed to the closing trace call below, which pairs the
        // two calls.
        int traceStart = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1157525236);
        this.panel.inputField.setText("");
        this.panel.inputField.requestFocus();
        DisplayUtil.hideKeyboard((View) this.panel.inputField);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1105482737, traceStart);
    }
}
