/*
 * Forwards an action callback to the controller's static reload routine, passing the controller it
 * was built with.
 */
package com.dalnera.nux.signup;

import com.dalnera.nux.common.ActionCallback;

final class ReloadCallback implements ActionCallback {
    final LoginController presenter;

    ReloadCallback(LoginController loginController) {
        presenter = loginController;
    }

    @Override
    public final void onAction() {
        LoginController.onReload(presenter);
    }
}
