/*
 * Forwards a tap on the consent button to the fragment held by its ConsentButtonController, by
 * calling proceed() on it.
 */
package com.dalnera.consent;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class ConsentButtonClickListener implements View.OnClickListener {
    final ConsentButtonController controller;

    ConsentButtonClickListener(ConsentButtonController consentButtonController) {
        this.controller = consentButtonController;
    }

    @Override
    public final void onClick(View view) {
        // The int returned here is passed back as the last argument of the closing Logger call.
        int traceToken = Logger.a(a.b, 1, -1630173984);
        this.controller.flowCallback.proceed();
        Logger.a(a.b, 2, 884646627, traceToken);
    }
}
