package com.bririnix.direct.notifications;

import android.content.Context;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ThreadFetchListener;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectMessageStringExtractor;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.app.AppContextHolder;

/**
 * An expiring photo or video that came over realtime from someone else: once the thread's visual
 * messages are loaded, the message is stored (unless the page held it) and, for a thread that is
 * neither open nor muted, a notification is shown.
 */
final class ExpiringMessageCallback implements ThreadFetchListener {
    final DirectRealtimeEventHandler handler;
    final DirectThread thread;
    final String threadId;
    final DirectMessage message;

    ExpiringMessageCallback(DirectRealtimeEventHandler handler, DirectThread thread, String threadId, DirectMessage message) {
        this.handler = handler;
        this.thread = thread;
        this.threadId = threadId;
        this.message = message;
    }

    @Override
    public final void onThreadLoaded(DirectThread loaded) {
        DirectThreadStore store = DirectThreadStore.getInstance(this.handler.session);
        if (this.message.clientContext == null || store.getMessageByClientContext(this.thread.getKey(), this.message.clientContext) == null) {
            store.addContiguousMessage(this.thread.getKey(), this.message);
        }
        if (!DirectNotificationManager.isThreadInForeground(this.handler.session, this.threadId) && !this.thread.isMuted()) {
            Context context = AppContextHolder.context;
            String digestText = DirectMessageStringExtractor.getDigestText(this.thread.isGroup(), this.handler.session.user, this.message, context.getResources());
            DirectNotificationManager.showNotification(context, this.handler.session, this.threadId, this.message.itemId,
                    this.message.getSenderInfo() != null ? this.message.getSenderInfo().username : null, null,
                    this.thread.getThreadTitle(), this.thread.isGroup(), true, digestText);
        }
    }

    /** A thread that fails to load drops the message, as other realtime operations do. */
    @Override
    public final void onError() {
    }
}
