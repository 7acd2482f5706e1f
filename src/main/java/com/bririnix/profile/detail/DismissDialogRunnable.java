/*
 * Only closes the progress dialog shown while photos are being hidden, reaching the fragment
 * manager through the callback's fragment.
 */
package com.bririnix.profile.detail;

import com.dalnera.ui.dialog.ProgressDialogHelper;

final class DismissDialogRunnable implements Runnable {
    final HidePhotosCallback callback;

    DismissDialogRunnable(HidePhotosCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ProgressDialogHelper.dismiss(this.callback.fragment.getFragmentManager());
    }
}
