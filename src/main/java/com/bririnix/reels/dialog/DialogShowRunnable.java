/*
 * Shows a new ProgressDialogFragment on the stored fragment manager under
 * ProgressDialogFragment.TAG each time it runs, so that tag can later find the dialog.
 */
package com.bririnix.reels.dialog;

import android.support.v4.app.FragmentManager;

import com.dalnera.ui.dialog.ProgressDialogFragment;

final class DialogShowRunnable implements Runnable {
    final FragmentManager activity;

    DialogShowRunnable(final FragmentManager activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProgressDialogFragment.newInstance().show(this.activity, ProgressDialogFragment.TAG);
    }
}
