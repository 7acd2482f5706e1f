/*
 * Dismisses the progress dialog through the fragment manager of the owning menu; ShareLinkCallback
 * posts it once a link request finishes.
 */
package com.bririnix.feed.mediaoptions;

import com.dalnera.ui.dialog.ProgressDialogHelper;

final class DismissProgressRunnable implements Runnable {
    final ShareLinkCallback callback;

    DismissProgressRunnable(ShareLinkCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ProgressDialogHelper.dismiss(this.callback.owner.fragmentManager);
    }
}
