/*
 * Hides the progress dialog through the settings context's fragment manager, run after the archive
 * request finishes.
 */
package com.bririnix.reels.dialog;

import com.dalnera.ui.dialog.ProgressDialogHelper;

final class ShowDialogRunnable implements Runnable {
    final ReelSettingsContext settings;

    ShowDialogRunnable(ReelSettingsContext reelSettingsContext) {
        this.settings = reelSettingsContext;
    }

    @Override
    public final void run() {
        ProgressDialogHelper.dismiss(this.settings.fragmentManager);
    }
}
