/*
 * Handles the permalink response for the copy-link menu item. On success the URL goes to the
 * clipboard and a long toast confirms it, while a failure shows an error dialog. In either case
 * onFinish posts a DismissProgressRunnable so the progress dialog shown before the request is
 * closed.
 */
package com.bririnix.feed.mediaoptions;

import android.text.ClipboardManager;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.permalink.LinkResponse;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.dialogs.DialogHelper;

final class ShareLinkCallback extends ApiCallback {
    final MediaOptionsMenu owner;

    public ShareLinkCallback(MediaOptionsMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object response) {
        ((ClipboardManager) this.owner.activity.getSystemService("clipboard")).setText(((LinkResponse) response).url);
        Toast.makeText(this.owner.activity, R.string.post_share_url_has_been_copied, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFail(ApiError apiError) {
        DialogHelper.showError(this.owner.activity);
    }

    @Override
    public final void onFinish() {
        BackgroundExecutor.post(new DismissProgressRunnable(this));
    }
}
