/*
 * Turns each click into an ActionCallback.onCancel() call, wrapped in paired start and end trace
 * calls; the callback is fixed at construction and must not be null.
 */
package com.dalnera.consent;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class CancelClickListener implements View.OnClickListener {
    final ActionCallback callback;

    CancelClickListener(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    @Override
    public final void onClick(View view) {
        int start = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -788690223);
        this.callback.onCancel();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1379218082, start);
    }
}
