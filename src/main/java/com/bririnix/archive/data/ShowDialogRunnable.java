/*
 * Runnable that dismisses the progress dialog through its ToggleArchiveCallback's FragmentManager;
 * the callback's onFinish creates it.
 */
package com.bririnix.archive.data;

import com.dalnera.ui.dialog.ProgressDialogHelper;

final class ShowDialogRunnable implements Runnable {
  final ToggleArchiveCallback callback;

  ShowDialogRunnable(ToggleArchiveCallback callback) {
    this.callback = callback;
  }
    @Override
    public final void run() {
        ProgressDialogHelper.dismiss(this.callback.activity);
    }
}
