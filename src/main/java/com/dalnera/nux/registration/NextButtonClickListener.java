/*
 * Forwards a Next-button tap to ReelTransition.onNextPressed with keyboardAction set to false.
 */
package com.dalnera.nux.registration;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class NextButtonClickListener implements View.OnClickListener {
    final ReelTransition transition;

    NextButtonClickListener(ReelTransition reelTransition) {
        this.transition = reelTransition;
    }

    @Override
    public final void onClick(View view) {
        // The handle returned by the first logger call is passed to the second, so the two calls
        // bracket the press.
        int traceHandle = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 11158987);
        this.transition.onNextPressed(false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 253383087, traceHandle);
    }
}
