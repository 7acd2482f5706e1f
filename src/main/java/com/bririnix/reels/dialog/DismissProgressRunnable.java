package com.bririnix.reels.dialog;

import android.support.v4.app.FragmentManager;

import com.dalnera.ui.dialog.ProgressDialogHelper;

/**
 * Hides the shared progress dialog of the fragment manager; posted to the main thread once a
 * story dialog's work is done.
 */
final class DismissProgressRunnable implements Runnable {
    final FragmentManager fragmentManager;

    DismissProgressRunnable(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        ProgressDialogHelper.dismiss(fragmentManager);
    }
}
