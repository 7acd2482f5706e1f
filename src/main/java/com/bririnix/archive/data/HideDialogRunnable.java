/*
 * Runnable that dismisses the progress dialog through its CopyLinkCallback's FragmentManager;
 * CopyLinkCallback.onFinish creates it.
 */
package com.bririnix.archive.data;

import com.dalnera.ui.dialog.ProgressDialogHelper;

final class HideDialogRunnable implements Runnable {
  final CopyLinkCallback callback;

  HideDialogRunnable(CopyLinkCallback callback) {
    this.callback = callback;
  }
    @Override
    public final void run(){
        ProgressDialogHelper.dismiss(this.callback.activity);
    }
}
