/*
 * Callback for the item-delete request that DirectItemDeleter builds. On success it removes the
 * message from the session's thread store by item id and client context. On failure it logs the
 * error under direct_message_unsend and passes along whether the error carried a response.
 */
package com.bririnix.direct.messaging;

import com.dalnera.api.callback.UserSessionApiCallback;
import android.content.Context;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

final class UnsendMessageRequest extends UserSessionApiCallback {
    private final Context appContext;
    private final DirectMessage message;
    private final DirectThreadKey threadKey;

    public UnsendMessageRequest(UserSession session, Context context, DirectThreadKey threadKey,
            DirectMessage message) {
        super(session);
        // Keeps the application context rather than the given one, so a pending request holds no
        // reference to a shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
        this.threadKey = threadKey;
        this.message = message;
    }

    @Override
    public final void onFail(ApiError result) {
        DirectAnalytics.logRequestError(this.appContext, "direct_message_unsend", "direct_thread", result);
        DirectAnalytics.notifyRequestError(this.appContext, result.response != null);
    }

    @Override
    protected final void onSuccess(UserSession session, Object data) {
        DirectThreadStore.getInstance(session).removeMessage(this.threadKey, this.message.itemId,
                this.message.clientContext);
    }
}
