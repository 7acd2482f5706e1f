/*
 * Completes a delete request for CommentThreadFragment: success empties the adapter's
 * pendingComments, failure shows an error dialog, and onFinish hands a new PresenterDialogRunnable
 * to the host's handler to dismiss the progress dialog.
 */
package com.bririnix.feed.comments.thread;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.dialogs.DialogHelper;

final class PresenterDeleteCallback extends ApiCallback {
    final CommentThreadFragment host;

    public PresenterDeleteCallback(CommentThreadFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        this.host.adapter.pendingComments.clear();
    }

    @Override
    public void onFail(ApiError apiError) {
        DialogHelper.showError(this.host.getContext());
    }

    @Override
    public void onFinish() {
        com.facebook.tools.dextr.runtime.a.e.a(this.host.handler, new PresenterDialogRunnable(this), 1758923480);
    }
}
