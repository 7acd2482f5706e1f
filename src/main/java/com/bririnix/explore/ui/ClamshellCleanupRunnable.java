/*
 * Posted by ClamshellAttachListener on detach; running it calls restoreViews on that listener's
 * controller, removing the overlay views and resetting translations.
 */
package com.bririnix.explore.ui;

final class ClamshellCleanupRunnable implements Runnable {
    final ClamshellAttachListener listener;

    ClamshellCleanupRunnable(ClamshellAttachListener clamshellAttachListener) {
        this.listener = clamshellAttachListener;
    }

    @Override
    public final void run() {
        this.listener.owner.restoreViews();
    }
}
