/*
 * Click listener that switches the controller to OptionMode.SECOND, re-running its screen setup.
 */
package com.dalnera.nux.registration;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class SecondOptionClickListener implements View.OnClickListener {

    final PhoneConfirmationController controller;

    SecondOptionClickListener(PhoneConfirmationController phoneConfirmationController) {
        this.controller = phoneConfirmationController;
    }

    @Override
    public final void onClick(View view) {
        // The value from this Logger call is handed to the closing call after setMode.
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -57388867);
        this.controller.setMode(OptionMode.SECOND);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1260968409, traceToken);
    }
}
