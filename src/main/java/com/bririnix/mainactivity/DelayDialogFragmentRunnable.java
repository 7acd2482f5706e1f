package com.bririnix.mainactivity;

import android.support.v4.app.DialogFragment;

/**
 * Closes the dialog that covers the screen for the research tool's cold-start delay once the
 * delay has passed.
 */
final class DelayDialogFragmentRunnable implements Runnable {
    final MainActivityLauncher launcher;
    final DialogFragment dialogFragment;

    DelayDialogFragmentRunnable(MainActivityLauncher launcher, DialogFragment dialogFragment) {
        this.launcher = launcher;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void run() {
        if (dialogFragment.getFragmentManager() != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }
}
