package com.bririnix.login.flow;

import com.dalnera.ui.dialog.ProgressDialog2;

/**
 * Dismisses the progress dialog found by LoginResultCallback, if one was found.
 */
final class DismissProgressTask implements Runnable {
    final LoginResultCallback handler;
    final ProgressDialog2 progressDialog;

    DismissProgressTask(LoginResultCallback handler, ProgressDialog2 progressDialog) {
        this.handler = handler;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        // findFragmentByTag returns null when no dialog with the tag is showing, for example if
        // onStart never ran.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss(true);
        }
    }
}
