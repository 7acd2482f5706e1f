/*
 * Closes the progress dialog through the fragment manager of the callback's fragment, then pops
 * that fragment off the back stack; HidePhotosCallback uses it only in edit-only mode.
 */
package com.bririnix.profile.detail;

import com.dalnera.ui.dialog.ProgressDialogHelper;

final class DismissDialogAndGoBackRunnable implements Runnable {
    final HidePhotosCallback callback;

    DismissDialogAndGoBackRunnable(HidePhotosCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ProgressDialogHelper.dismiss(this.callback.fragment.getFragmentManager());
        this.callback.fragment.goBack();
    }
}
