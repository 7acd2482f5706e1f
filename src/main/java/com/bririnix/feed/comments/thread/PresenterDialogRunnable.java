/*
 * Dismisses the progress dialog through the fragment manager of the host held by
 * PresenterDeleteCallback, resolved when run.
 */
package com.bririnix.feed.comments.thread;

import com.dalnera.ui.dialog.ProgressDialogHelper;

final class PresenterDialogRunnable implements Runnable {
    final PresenterDeleteCallback callback;

    PresenterDialogRunnable(PresenterDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ProgressDialogHelper.dismiss(this.callback.host.getFragmentManager());
    }
}
