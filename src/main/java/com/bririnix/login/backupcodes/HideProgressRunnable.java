/*
 * When run, hides the progress indicator held by the target task's login helper, so that step can
 * be handed off as a Runnable.
 */
package com.bririnix.login.backupcodes;

import com.dalnera.nux.signup.LoginController;

final class HideProgressRunnable implements Runnable {
    final RecoveryTask target;

    HideProgressRunnable(RecoveryTask target) {
        this.target = target;
    }

    @Override
    public final void run() {
        LoginController.setProgressVisible(this.target.loginHelper, false);
    }
}
