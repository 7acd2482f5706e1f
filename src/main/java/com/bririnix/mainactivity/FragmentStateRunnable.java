/*
 * Runnable that dismisses the held dialog fragment when run, so the dismissal can be posted
 * instead of happening on the current call stack.
 */
package com.bririnix.mainactivity;

import android.support.v4.app.DialogFragment;

final class FragmentStateRunnable implements Runnable {
    final MainActivityLauncher owner;
    final DialogFragment fragmentManager;

    FragmentStateRunnable(MainActivityLauncher owner, DialogFragment fragmentManager) {
        this.owner = owner;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void run() {
        fragmentManager.dismiss();
    }
}
