/*
 * Shows a short toast with a prepared message, using the application context of the
 * ReelShareNotifier that created it.
 */
package com.bririnix.reels.toast;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final ReelShareNotifier notifier;

    final String message;

    ToastRunnable(ReelShareNotifier reelShareNotifier, String message) {
        this.notifier = reelShareNotifier;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.notifier.appContext, this.message, Toast.LENGTH_SHORT).show();
    }
}
