/*
 * Runnable that dismisses the progress dialog that LoginResultCallback looked up by tag.
 */
package com.bririnix.login.flow;

import com.dalnera.ui.dialog.ProgressDialogFragment;

final class DismissProgressTask implements Runnable {
    final LoginResultCallback handler;
    final ProgressDialogFragment progressDialog;

    DismissProgressTask(LoginResultCallback handler, ProgressDialogFragment progressDialog) {
        this.handler = handler;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        // The dialog is null when no fragment had the "ProgressDialog" tag, and then nothing
        // happens.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss(true);
        }
    }
}
