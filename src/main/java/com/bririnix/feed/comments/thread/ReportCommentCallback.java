/*
 * Completes a flag request started by ReportOptionClickListener: success clears the adapter's
 * unreadComments, failure shows an error dialog, and onFinish hands a ReportDialogRunnable to the
 * host's handler to dismiss the progress dialog shown before the request.
 */
package com.bririnix.feed.comments.thread;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.dialogs.DialogHelper;

final class ReportCommentCallback extends ApiCallback {
    final LegacyCommentThreadFragment host;

    public ReportCommentCallback(LegacyCommentThreadFragment commentThreadFragment) {
        this.host = commentThreadFragment;
    }

    @Override
    public void onSuccess(Object response) {
        this.host.commentAdapter.unreadComments.clear();
    }

    @Override
    public void onFail(ApiError apiError) {
        DialogHelper.showError(this.host.getContext());
    }

    @Override
    public void onFinish() {
        com.facebook.tools.dextr.runtime.a.e.a(this.host.handler, new ReportDialogRunnable(this), -2004496317);
    }
}
