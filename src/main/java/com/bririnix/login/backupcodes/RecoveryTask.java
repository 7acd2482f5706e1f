package com.bririnix.login.backupcodes;

import android.os.Handler;
import android.os.Looper;

import com.dalnera.nux.signup.LoginController;

/**
 * A recovery step started from the sign-up form: while it runs the form shows its progress,
 * and finish() hides it again on the main thread.
 */
final class RecoveryTask {
    final LoginController loginHelper;

    RecoveryTask(LoginController loginHelper) {
        this.loginHelper = loginHelper;
    }

    void finish() {
        new Handler(Looper.getMainLooper()).post(new HideProgressRunnable(this));
    }
}
