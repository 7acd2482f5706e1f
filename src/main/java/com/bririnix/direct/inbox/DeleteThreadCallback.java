/*
 * Handles a thread removal request on the client side. When the request starts, it marks the
 * thread in DirectThreadStore as UPDATING and removes its shortcut. On success it removes the
 * thread from the store. On failure it puts the status back to UPLOADED, logs the failure under
 * direct_thread_delete and calls showRequestError with whether the error carried a response. The
 * store, key, shortcut manager and context come in through the constructor and never change.
 */
package com.bririnix.direct.inbox;

import android.content.Context;

import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.bririnix.direct.model.UploadState;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.shortcuts.DirectShortcutManager;

final class DeleteThreadCallback extends ApiCallback {
    final Context appContext;
    final DirectThreadStore inboxStore;
    final DirectShortcutManager threadStore;
    final DirectThreadKey threadKey;

    DeleteThreadCallback(UserSession userSession, DirectThreadStore inboxStore, DirectThreadKey threadKey, DirectShortcutManager threadStore, Context context) {
        super(userSession);
        this.inboxStore = inboxStore;
        this.threadKey = threadKey;
        this.threadStore = threadStore;
        this.appContext = context;
    }

    @Override
    public final void onStart() {
        this.inboxStore.setThreadStatus(this.threadKey, UploadState.UPDATING);
        // A key without a thread id has no shortcut to remove, so only the status is set.
        if (this.threadKey.threadId != null) {
            this.threadStore.removeShortcut(this.threadKey.threadId);
        }
    }

    @Override
    protected final void onSuccess(UserSession userSession, Object response) {
        this.inboxStore.removeThread(this.threadKey);
    }

    @Override
    public final void onFail(ApiError error) {
        this.inboxStore.setThreadStatus(this.threadKey, UploadState.UPLOADED);
        DirectAnalytics.logRequestFailure(this.appContext, "direct_thread_delete", "direct_inbox", error);
        DirectAnalytics.showRequestError(this.appContext, error.response != null);
    }
}
