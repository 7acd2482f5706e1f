/*
 * Callback that marks the thread UPDATING and removes its shortcut when the request starts. On
 * success it removes the thread from the store. On failure it restores the UPLOADED status and
 * shows a request error; unlike DeleteThreadCallback, it does not log the failure through
 * logRequestFailure.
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

public final class HideThreadCallback extends ApiCallback {
    final Context appContext;
    final DirectThreadStore inboxStore;
    final DirectShortcutManager threadStore;
    final DirectThreadKey threadKey;

    public HideThreadCallback(UserSession userSession, DirectThreadStore inboxStore, DirectThreadKey threadKey, DirectShortcutManager threadStore, Context context) {
        super(userSession);
        this.inboxStore = inboxStore;
        this.threadKey = threadKey;
        this.threadStore = threadStore;
        this.appContext = context;
    }

    @Override
    public final void onStart() {
        this.inboxStore.setThreadStatus(this.threadKey, UploadState.UPDATING);
        // removeShortcut takes the thread id, so a key without one skips this step.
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
        // Going back to UPLOADED undoes the UPDATING state set in onStart, so the thread appears
        // as it did before the request.
        this.inboxStore.setThreadStatus(this.threadKey, UploadState.UPLOADED);
        DirectAnalytics.showRequestError(this.appContext, error.response != null);
    }
}
