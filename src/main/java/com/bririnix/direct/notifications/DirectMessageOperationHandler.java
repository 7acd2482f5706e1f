/*
 * Turns a realtime thread-item operation into a stored message once its thread has loaded, and may
 * raise a notification for it. The operation value is parsed with Jackson into a DirectMessage,
 * and a failed or empty parse is reported and dropped. Expiring media from another user goes
 * through the expiring media loader with a callback. Every other message, including the session
 * user's own expiring media, is added to the thread store directly. A notification follows only
 * for add operations from someone other than the session user, in a thread that is neither in the
 * foreground nor muted.
 */
package com.bririnix.direct.notifications;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.direct.notifications.DirectNotificationManager;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ExpiringMediaLoader;
import com.bririnix.direct.inbox.ThreadFetchListener;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectItemParser;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectMessageStringExtractor;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.realtimeclient.RealtimeOperation;
import com.bririnix.realtimeclient.RealtimeOperation$Type;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.model.direct.DirectItemType;

import java.io.IOException;

/**
 * One instance is created per operation and serves as the listener for the thread fetch, so the
 * operation is still at hand when the thread arrives; onError is empty, so a failed fetch drops
 * the operation without a trace.
 */
final class DirectMessageOperationHandler implements ThreadFetchListener {
    final RealtimeOperation operation;
    final DirectRealtimeEventHandler handler;

    DirectMessageOperationHandler(DirectRealtimeEventHandler handler, RealtimeOperation operation) {
        this.handler = handler;
        this.operation = operation;
    }

    @Override
    public final void onThreadLoaded(DirectThread thread) {
        DirectMessage message = null;
        try {
            com.fasterxml.jackson.core.JsonParser parser = JsonFactories.factory.createParser(operation.value);
            // Advances the parser to the first token, so that parseFromJson starts reading at the
            // opening of the object.
            parser.nextToken();
            message = DirectItemParser.parseFromJson(parser);
        } catch (IOException e) {
            com.facebook.c.a.a.b(DirectRealtimeEventHandler.logTag, "invalid message format from realtime value:", e);
        }
        if (message == null) {
            ErrorLogger.getInstance().report("direct_inbox_operation_handler", "invalid message", false, 1000);
            return;
        }
        // A missing sender id is reported but does not stop processing: the message is still
        // stored, and the sender checks below run with a null id.
        if (message.userId == null) {
            ErrorLogger.getInstance().report("Direct Message user id is null", "DirectRealtimeOperationHandler.addOrReplaceMessage", false, 1000);
        }
        // The delivery state is set before the message reaches the store, so the stored copy
        // already carries UPLOADED.
        message.setDeliveryState(DeliveryState.UPLOADED);
        if (DirectItemType.EXPIRING_MEDIA.equals(message.itemType)) {
            // The session user's own expiring media goes straight to the store; media from others
            // is handed to the loader, and its callback receives the thread, the thread id and the
            // message.
            if (IdComparator.isSameId(handler.session.user.pk, message.userId)) {
                DirectThreadStore.getInstance(handler.session).addContiguousMessage(thread.getKey(), message);
            } else {
                String threadId = thread.getId();
                ExpiringMediaLoader.getInstance(handler.session).load(thread, new ExpiringMessageCallback(handler, thread, threadId, message), null);
            }
        } else {
            DirectThreadStore.getInstance(handler.session).addContiguousMessage(thread.getKey(), message);
            String threadId = thread.getId();
            // Only notify for new messages from others in threads that are neither open nor muted
            if (RealtimeOperation$Type.add.equals(operation.op) && !IdComparator.isSameId(handler.session.user.pk, message.userId) && !DirectNotificationManager.isThreadInForeground(handler.session, threadId) && !thread.isMuted()) {
                Context context = AppContextHolder.context;
                boolean groupThread;
                // This counts users for the digest text only, separately from the thread.isGroup()
                // flag passed to showNotification; for example, 2 users gives true and 1 gives
                // false.
                if (thread.getUsers().size() > 1) {
                    groupThread = true;
                } else {
                    groupThread = false;
                }
                String digestText = DirectMessageStringExtractor.getDigestText(groupThread, handler.session.user, message, context.getResources());
                String thumbnailUrl = null;
                // Only MEDIA_SHARE and MEDIA items get a thumbnail; their content is cast to
                // FeedItem and asked for a URL sized to the extra-small avatar dimension in
                // pixels.
                if (message.itemType == DirectItemType.MEDIA_SHARE || message.itemType == DirectItemType.MEDIA) {
                    thumbnailUrl = ((FeedItem) message.content).getThumbnailUrl(context.getResources().getDimensionPixelOffset(R.dimen.avatar_size_xsmall));
                }
                // The sender name is null when the message has no sender info, and the thumbnail
                // stays null for item types other than the two above.
                DirectNotificationManager.showNotification(context, handler.session, threadId, message.text, message.getSenderInfo() != null ? message.getSenderInfo().username : null, thumbnailUrl, thread.getThreadTitle(), thread.isGroup(), false, digestText);
            }
        }
    }

    @Override
    public final void onError() {
    }
}
