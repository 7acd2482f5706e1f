package com.dalnera.util.dialogs;

import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Builds and shows a prepared dialog when run, on the main thread it is posted to.
 */
public final class ShowDialogRunnable implements Runnable {
    private final DialogBuilder dialog;

    public ShowDialogRunnable(DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.create().show();
    }
}
