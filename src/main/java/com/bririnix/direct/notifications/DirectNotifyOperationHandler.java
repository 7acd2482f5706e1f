/*
 * Raises a notification for a realtime notify operation on a thread item, once the thread has
 * loaded. Nothing happens if the thread is in the foreground or muted, or if the value does not
 * parse into a UserActionLog. The sender is looked up in the user cache. On a miss, a fetch is
 * started but the notification is still shown at once without a username, with the action log's
 * description as its text.
 */
package com.bririnix.direct.notifications;

import com.bririnix.direct.notifications.DirectNotificationManager;
import com.bririnix.direct.inbox.ThreadFetchListener;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.UserActionLog;
import com.bririnix.direct.model.UserActionLogParser;
import com.bririnix.realtimeclient.RealtimeOperation;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;
import com.dalnera.user.fetch.UserFetcher;

import java.io.IOException;

final class DirectNotifyOperationHandler implements ThreadFetchListener {
    final RealtimeOperation operation;
    final DirectRealtimeEventHandler handler;

    DirectNotifyOperationHandler(DirectRealtimeEventHandler handler, RealtimeOperation operation) {
        this.handler = handler;
        this.operation = operation;
    }

    @Override
    public final void onThreadLoaded(DirectThread thread) {
        String threadId = thread.getId();
        // The foreground and mute checks come before parsing, so threads that would not notify
        // skip the JSON work entirely.
        if (!DirectNotificationManager.isThreadInForeground(handler.session, threadId) && !thread.isMuted()) {
            UserActionLog log = null;
            try {
                com.fasterxml.jackson.core.JsonParser parser = JsonFactories.factory.createParser(operation.value);
                parser.nextToken();
                log = UserActionLogParser.parseFromJson(parser);
            } catch (IOException e) {
                com.facebook.c.a.a.b(DirectRealtimeEventHandler.logTag, "invalid message format from realtime value:", e);
            }
            // A parse failure has already been logged, so a null log just ends the handling with
            // no notification.
            if (log == null) {
                return;
            }
            String sendId = log.userId;
            User sender = UserCache.instance.getUser(sendId);
            if (sender == null) {
                // The fetch is not waited for: sender stays null, and this notification goes out
                // without a username.
                UserFetcher.instance.fetchUser(sendId, null, handler.session);
            }
            DirectNotificationManager.showNotification(AppContextHolder.context, handler.session, threadId, null, sender == null ? null : sender.username, null, thread.getThreadTitle(), thread.isGroup(), false, log.actionLog.description);
        }
    }

    @Override
    public final void onError() {
    }
}
