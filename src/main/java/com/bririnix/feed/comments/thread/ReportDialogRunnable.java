/*
 * Dismisses the progress dialog through the fragment manager of the host, reached through the
 * owning ReportCommentCallback when run.
 */
package com.bririnix.feed.comments.thread;

import com.dalnera.ui.dialog.ProgressDialogHelper;

final class ReportDialogRunnable implements Runnable {
    final ReportCommentCallback owner;

    ReportDialogRunnable(ReportCommentCallback reportCommentCallback) {
        this.owner = reportCommentCallback;
    }

    @Override
    public final void run() {
        ProgressDialogHelper.dismiss(this.owner.host.getFragmentManager());
    }
}
