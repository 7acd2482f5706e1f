/*
 * ApiCallback that posts a notification for one message once its request succeeds. It does nothing
 * when the thread is muted or when a registered filter asks to hold the thread's notifications
 * back.
 */
package com.bririnix.direct.notifications;

import android.content.Context;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.api.base.ApiCallback;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectMessageStringExtractor;
import com.bririnix.direct.model.DirectThread;

public final class NotifyThreadSuccessTask extends ApiCallback {
    final DirectRealtimeEventHandler handler;
    final DirectThread thread;
    final String threadId;
    final DirectMessage message;

    public NotifyThreadSuccessTask(DirectRealtimeEventHandler directRealtimeEventHandler, DirectThread directThread, String threadId, DirectMessage directMessage) {
        this.handler = directRealtimeEventHandler;
        this.thread = directThread;
        this.threadId = threadId;
        this.message = directMessage;
    }

    public final void onSuccessInBackground(Object result) {
        // Both checks run only when the request completes, so the thread's state at that moment
        // decides.
        if (!this.thread.isMuted() && !DirectNotificationManager.isViewingThread(this.handler.session, this.threadId)) {
            if (this.message != null) {
                Context context = AppContextHolder.context;
                String digestText = DirectMessageStringExtractor.getDigestText(this.thread.getRecipients().size() > 1, this.handler.session.user, this.message, context.getResources());
                // The expiring flag is always true, so these notifications get full sound and
                // vibration. getSender() must not return null here.
                DirectNotificationManager.showNotification(context, this.handler.session, this.threadId, this.message.itemId, this.message.getSender().username, null, this.thread.getThreadTitle(), this.thread.isGroup(), true, digestText);
            }
        }
    }
}
