/*
 * Receives ThreadUpdatedEvent from the EventBus for one DirectNotificationManager. For each new
 * message from someone else that is newer than the store's last sync, it posts a notification
 * through DirectNotificationManager.showNotification. The thread must be known to
 * DirectThreadStore and not muted, and every filter registered with the manager must let it
 * through.
 */
package com.bririnix.direct.notifications;

import android.content.res.Resources;

import com.bririnix.android.R;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ThreadUpdatedEvent;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectMessageStringExtractor;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectItemType;

import java.util.Iterator;

/**
 * Turns the new messages of a ThreadUpdatedEvent into notifications when the in-app experiment is on.
 */
final class NotificationEventListener implements EventReceiver {
    final DirectNotificationManager manager;

    NotificationEventListener(DirectNotificationManager owner) {
        this.manager = owner;
    }

    public final void onEvent(Event request) {
        // The cast holds only because DirectNotificationManager registers this listener for
        // ThreadUpdatedEvent alone.
        ThreadUpdatedEvent event = (ThreadUpdatedEvent) request;
        DirectNotificationManager directNotificationManager = this.manager;
        if (AccessExperiments.directInAppNotifications.peek().booleanValue()) {
            DirectThreadStore instance = DirectThreadStore.getInstance(directNotificationManager.userSession);
            String threadId = event.threadKey.threadId;
            Long lastSyncTime = instance.getLastSyncTime();
            // Nothing is notified without a last sync time, a thread id and new items.
            if (lastSyncTime != null && threadId != null && event.newItems != null) {
                DirectThread threadById = instance.getThreadById(threadId);
                // Unknown or muted threads produce no notification.
                if (threadById != null && !threadById.isMuted()) {
                    // every registered filter has to return true for this thread
                    Iterator<DirectNotificationFilter> it = directNotificationManager.listeners.iterator();
                    // skip ends true only when every filter's shouldSkip returns true, which
                    // includes the case of no filters; it is the opposite of
                    // DirectNotificationManager.isThreadInForeground.
                    boolean skip;
                    while (true) {
                        if (!it.hasNext()) {
                            skip = true;
                            break;
                        }
                        if (!it.next().shouldSkip(threadId)) {
                            skip = false;
                            break;
                        }
                    }
                    if (skip) {
                        for (DirectMessage directMessage : event.newItems) {
                            Long l = directMessage.timestamp;
                            // Messages from the signed-in user, or without a timestamp, are
                            // skipped. The sync time is multiplied by 1000 before the comparison:
                            // lastSyncTime 1500 admits only timestamps above 1500000.
                            if (!IdComparator.equal(directNotificationManager.userSession.user.id, directMessage.senderId) && l != null
                                    && l > lastSyncTime * 1000L) {
                                Resources resources = directNotificationManager.context.getResources();
                                // More than one recipient selects the group form of the digest
                                // text.
                                String digestText = DirectMessageStringExtractor.getDigestText(threadById.getRecipients().size() > 1,
                                        directNotificationManager.userSession.user, directMessage, resources);
                                String thumbnailUrl = null;
                                // Only MEDIA and MEDIA_SHARE items have their content cast to
                                // FeedItem; the thumbnail is requested at the avatar_size_xsmall
                                // size.
                                if (directMessage.itemType == DirectItemType.MEDIA_SHARE || directMessage.itemType == DirectItemType.MEDIA) {
                                    thumbnailUrl = ((FeedItem) directMessage.content).getThumbnailUrl(resources.getDimensionPixelOffset(R.dimen.avatar_size_xsmall));
                                }
                                // A null sender passes a null name, so the title falls back to the
                                // thread title. EXPIRING_MEDIA items get the full sound and
                                // vibration defaults.
                                DirectNotificationManager.showNotification(directNotificationManager.context, directNotificationManager.userSession,
                                        threadById.getThreadId(), directMessage.itemId,
                                        directMessage.getSender() == null ? null : directMessage.getSender().username, thumbnailUrl,
                                        threadById.getThreadTitle(), threadById.isGroup(),
                                        DirectItemType.EXPIRING_MEDIA.equals(directMessage.itemType), digestText);
                            }
                        }
                    }
                }
            }
        }
    }
}
