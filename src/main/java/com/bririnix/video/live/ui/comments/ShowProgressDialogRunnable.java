/*
 * Dismisses the progress dialog through ProgressDialogHelper, using the fragment manager of the
 * comments controller's fragment; FlagCommentCallback posts it when its request finishes.
 */
package com.bririnix.video.live.ui.comments;

import com.dalnera.ui.dialog.ProgressDialogHelper;

final class ShowProgressDialogRunnable implements Runnable {
    final FlagCommentCallback callback;

    ShowProgressDialogRunnable(FlagCommentCallback FlagCommentCallback1) {
        callback = FlagCommentCallback1;
    }

    @Override
    public final void run() {
        android.support.v4.app.FragmentManager manager = callback.controller.fragment.getFragmentManager();

        ProgressDialogHelper.dismiss(manager);
    }
}
