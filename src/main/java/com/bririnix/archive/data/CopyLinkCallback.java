/*
 * API callback for a link request: on success it copies the returned URL to the clipboard and
 * shows a short toast, and on failure it shows an error dialog. On finish it hands a
 * HideDialogRunnable, with the callback's handler, to a helper call; that runnable dismisses the
 * progress dialog through the stored FragmentManager.
 */
package com.bririnix.archive.data;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.bririnix.permalink.LinkResponse;
import com.bririnix.android.R;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.util.clipboard.ClipboardUtil;
import com.dalnera.util.dialogs.DialogHelper;

public final class CopyLinkCallback extends ApiCallback {
    private final Context context;
    final FragmentManager activity;
    private final Handler handler;

    public CopyLinkCallback(Context context, FragmentManager activity) {
        // The no-argument Handler binds to the constructing thread's Looper, so this object must
        // be built on a thread that has one.
        this.handler = new Handler();
        this.context = context;
        this.activity = activity;
    }
    @Override
    public final void onFail(ApiError error) {
        DialogHelper.showError(this.context);
    }
    @Override
    public final void onFinish() {
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, new HideDialogRunnable(this), -1976001563);
    }

    @Override
    public final void onSuccess(Object result) {
        LinkResponse linkResponse = (LinkResponse)result;
        ClipboardUtil.copyText(this.context, linkResponse.url);
        Toast.makeText(this.context, R.string.link_url_copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }
}
