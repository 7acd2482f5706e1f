/*
 * Runs on the given looper and turns message code 1 into a call to the controller's static reload
 * helper. Any other message code gets only the base handling.
 */
package com.dalnera.nux.signup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ReloadHandler extends Handler {
    final LoginController owner;

    ReloadHandler(LoginController loginController, Looper looper) {
        super(looper);
        owner = loginController;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Message 1 asks the controller to reload
        if (message.what == 1) {
            LoginController.reload(owner);
        }
    }
}
