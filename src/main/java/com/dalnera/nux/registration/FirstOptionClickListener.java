/*
 * Click listener that switches the controller to OptionMode.FIRST, which re-runs its screen setup
 * and may log a switch event.
 */
package com.dalnera.nux.registration;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class FirstOptionClickListener implements View.OnClickListener {

    final PhoneConfirmationController controller;

    FirstOptionClickListener(PhoneConfirmationController phoneConfirmationController) {
        this.controller = phoneConfirmationController;
    }

    @Override
    public final void onClick(View view) {
        // The value returned by this Logger call is passed to the closing call after setMode.
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 74291565);
        this.controller.setMode(OptionMode.FIRST);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -891370934, traceToken);
    }
}
