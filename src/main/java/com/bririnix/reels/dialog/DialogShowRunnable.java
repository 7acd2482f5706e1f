package com.bririnix.reels.dialog;

import android.support.v4.app.FragmentManager;

import com.dalnera.ui.dialog.ProgressDialog2;

/**
 * Shows the progress dialog for the given activity when run.
 */
final class DialogShowRunnable implements Runnable {
    final FragmentManager activity;

    DialogShowRunnable(final FragmentManager activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProgressDialog2.newInstance().show(this.activity, ProgressDialog2.TAG);
    }
}
