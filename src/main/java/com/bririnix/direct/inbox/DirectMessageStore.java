package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ItemCursor;
import com.bririnix.direct.model.SeenState;
import com.bririnix.direct.thread.json.ThreadActivityEvent;
import com.bririnix.direct.thread.json.VisualMessagesPage;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectItemUpdate;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The thread store's entry for one thread: the thread's summary and its messages, newest first,
 * the viewer's pending ones (no item id yet) among them, and the thread's visual messages. Server
 * pages are merged in by item id or client context.
 */
public final class DirectMessageStore {
    /** Messages a thread page asks for at most. */
    static final int PAGE_SIZE = 20;

    public final DirectThread thread;
    private final User viewer;
    /** Newest first (DirectMessage.COMPARATOR). */
    private final List<DirectMessage> messages = new ArrayList<>();

    public DirectMessageStore(User viewer, DirectThread thread, List<DirectMessage> messages, List<DirectMessage> visualMessages) {
        this.viewer = viewer;
        this.thread = thread;
        if (messages != null) {
            this.messages.addAll(messages);
            Collections.sort(this.messages, DirectMessage.COMPARATOR);
        }
        if (visualMessages != null) {
            this.thread.visualMessages.addAll(visualMessages);
        }
        refreshSummary();
    }

    /** The message with this item id or client context. */
    public final DirectMessage findMessage(String id) {
        DirectMessage listed = findListed(id);
        if (listed != null || id == null) {
            return listed;
        }
        for (DirectMessage message : this.thread.visualMessages) {
            if (id.equals(message.itemId) || id.equals(message.clientContext)) {
                return message;
            }
        }
        return null;
    }

    /** The message of this type with this client context (or item id). */
    public final DirectMessage findMessage(DirectItemType type, String id) {
        DirectMessage message = findMessage(id);
        return message != null && message.itemType == type ? message : null;
    }

    /** The message that shows this upload. */
    public final DirectMessage findMessage(PendingMedia pendingMedia) {
        for (DirectMessage message : this.messages) {
            if (message.content instanceof DirectVisualMessage) {
                PendingMedia media = ((DirectVisualMessage) message.content).pendingMedia;
                if (media == pendingMedia || (media != null && media.key != null && media.key.equals(pendingMedia.key))) {
                    return message;
                }
            }
        }
        return null;
    }

    public final DirectMessage getMessageByType(DirectItemType type, String id) {
        return findMessage(type, id);
    }

    public final DirectMessage getMessageForMedia(PendingMedia pendingMedia) {
        return findMessage(pendingMedia);
    }

    /** All messages, oldest first: the order in which the pending ones are sent. */
    public final List<DirectMessage> getMessages() {
        List<DirectMessage> oldestFirst = new ArrayList<>(this.messages);
        Collections.reverse(oldestFirst);
        return oldestFirst;
    }

    /** The messages this viewer may see: view-once media they have seen stays out. */
    public final List<DirectMessage> getMessages(User viewer) {
        List<DirectMessage> visible = new ArrayList<>();
        for (DirectMessage message : this.messages) {
            if (!message.isHiddenFrom(viewer)) {
                visible.add(message);
            }
        }
        return visible;
    }

    /** The viewer's messages that the server has not taken yet. */
    public final List<DirectMessage> getLocalMessages() {
        List<DirectMessage> local = new ArrayList<>();
        for (DirectMessage message : this.messages) {
            if (message.itemId == null) {
                local.add(message);
            }
        }
        return local;
    }

    /** The messages newer than the one with this client context (all of them for null). */
    public final List<DirectMessage> getMessagesAfter(String clientContext, User viewer) {
        List<DirectMessage> visible = getMessages(viewer);
        if (clientContext == null) {
            return visible;
        }
        List<DirectMessage> newer = new ArrayList<>();
        for (DirectMessage message : visible) {
            if (clientContext.equals(message.clientContext)) {
                break;
            }
            newer.add(message);
        }
        return newer;
    }

    /** A page of messages older than the given item (the newest page for null). */
    public final List<DirectMessage> getMessagesPage(String itemId) {
        int start = 0;
        if (itemId != null) {
            start = this.messages.size();
            for (int i = 0; i < this.messages.size(); i++) {
                if (itemId.equals(this.messages.get(i).itemId)) {
                    start = i + 1;
                    break;
                }
            }
        }
        int end = Math.min(this.messages.size(), start + PAGE_SIZE);
        return new ArrayList<>(this.messages.subList(start, end));
    }

    public final DirectMessage getLatestMessage() {
        return this.messages.isEmpty() ? null : this.messages.get(0);
    }

    /** The time of the newest message, which new messages are written after. */
    public final Long getCursor() {
        DirectMessage latest = getLatestMessage();
        return latest == null ? null : latest.timestampMicros;
    }

    /** Adds a message; false when it was there already (it is updated instead). */
    public final boolean addMessage(DirectMessage message) {
        DirectMessage existing = message.itemId != null ? findMessage(message.itemId) : findMessage(message.clientContext);
        if (existing != null) {
            if (existing != message) {
                existing.mergeFrom(message);
            }
            sort();
            return false;
        }
        this.messages.add(message);
        sort();
        return true;
    }

    /** Adds the message or merges it into the copy held; returns the instance the entry keeps. */
    public final DirectMessage merge(DirectMessage message, boolean contiguous) {
        DirectMessage existing = findListed(message.itemId);
        if (existing == null) {
            existing = findListed(message.clientContext);
        }
        if (existing == null) {
            this.messages.add(message);
            sort();
            return message;
        }
        existing.mergeFrom(message);
        sort();
        return existing;
    }

    public final void merge(List<DirectMessage> messages, boolean contiguous) {
        if (messages == null) {
            return;
        }
        for (DirectMessage message : messages) {
            merge(message, contiguous);
        }
    }

    public final DirectMessage insertMessage(DirectMessage message, boolean contiguous, boolean notify) {
        return merge(message, contiguous);
    }

    /** The server took the message: it now has this item id and time, and is no longer pending. */
    public final void updateMessage(DirectMessage message, String itemId, long timestamp) {
        DirectMessage held = findMessage(message.clientContext);
        if (held == null) {
            held = message;
            this.messages.add(held);
        }
        held.setItemId(itemId);
        held.setTimestamp(timestamp);
        held.setDeliveryState(DeliveryState.UPLOADED);
        sort();
    }

    /**
     * Merges a server page of messages. Within the time span the page covers, a held message with
     * an item id that the page lacks was removed on the server and goes.
     */
    public final ThreadMergeResult mergeMessages(List<DirectMessage> items, boolean hasOlder, String oldestCursor) {
        List<DirectMessage> added = new ArrayList<>();
        List<DirectMessage> changed = new ArrayList<>();
        List<DirectMessage> removed = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            long oldest = Long.MAX_VALUE;
            long newest = Long.MIN_VALUE;
            List<String> ids = new ArrayList<>();
            for (DirectMessage item : items) {
                oldest = Math.min(oldest, item.timestampMicros);
                newest = Math.max(newest, item.timestampMicros);
                ids.add(item.itemId);
            }
            Iterator<DirectMessage> it = this.messages.iterator();
            while (it.hasNext()) {
                DirectMessage held = it.next();
                if (held.itemId != null && held.timestampMicros >= oldest && held.timestampMicros <= newest && !ids.contains(held.itemId)) {
                    it.remove();
                    removed.add(held);
                }
            }
            for (DirectMessage item : items) {
                DirectMessage kept = merge(item, true);
                (kept == item ? added : changed).add(kept);
            }
        }
        this.thread.oldestCursor = hasOlder && oldestCursor != null ? oldestCursor : "MINCURSOR";
        this.thread.hasOlderThreadMessagesOnServer = hasOlder;
        this.thread.loaded = true;
        refreshSummary();
        return new ThreadMergeResult(added.isEmpty() ? null : added, removed.isEmpty() ? null : removed, changed.isEmpty() ? null : changed);
    }

    /** Merges a thread the server sent: its messages, visual messages and pending items. */
    public final ThreadMergeResult mergeThread(ThreadActivityEvent update, boolean sendToBottom) {
        ThreadMergeResult result = mergeMessages(update.items, update.hasOlder(), update.oldestCursor);
        VisualMessagesPage page = update.visualMessages;
        if (page != null) {
            addVisualMessages(page.items, page.nextCursor, page.prevCursor, this.viewer);
        }
        merge(update.pendingItems, false);
        return result;
    }

    /** Adds an older page of messages (nothing is removed). */
    public final ThreadMergeResult applyActivity(ThreadActivityEvent activity) {
        List<DirectMessage> added = new ArrayList<>();
        List<DirectMessage> changed = new ArrayList<>();
        if (activity.items != null) {
            for (DirectMessage item : activity.items) {
                DirectMessage kept = merge(item, true);
                (kept == item ? added : changed).add(kept);
            }
        }
        this.thread.oldestCursor = activity.canLoadOlder() ? activity.oldestCursor : "MINCURSOR";
        this.thread.hasOlderThreadMessagesOnServer = activity.hasOlder();
        refreshSummary();
        return new ThreadMergeResult(added.isEmpty() ? null : added, null, changed.isEmpty() ? null : changed);
    }

    /** Drops the messages older than the one with this item id, returning them. */
    public final List<DirectMessage> trimMessages(String itemId) {
        List<DirectMessage> removed = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < this.messages.size(); i++) {
            if (itemId != null && itemId.equals(this.messages.get(i).itemId)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            while (this.messages.size() > index + 1) {
                removed.add(this.messages.remove(index + 1));
            }
            this.thread.oldestCursor = itemId;
        }
        return removed;
    }

    /** Removes the message with this item id or client context. */
    public final void removeMessage(String id) {
        DirectMessage message = findMessage(id);
        if (message != null) {
            this.messages.remove(message);
            this.thread.visualMessages.remove(message);
            refreshSummary();
        }
    }

    /** Drops the expiring messages that are gone or that the viewer has seen once. */
    public final void removeExpiredMessages() {
        Iterator<DirectMessage> it = this.messages.iterator();
        while (it.hasNext()) {
            DirectMessage message = it.next();
            if (message.isExpiring() && (message.hasExpired() || message.isHiddenFrom(this.viewer))) {
                it.remove();
                this.thread.visualMessages.remove(message);
            }
        }
        refreshSummary();
    }

    /** The viewer has seen everything up to the newest message. */
    public final void markAllSeen() {
        DirectMessage latest = getLatestMessage();
        if (latest != null && latest.itemId != null && this.thread.viewerId != null) {
            this.thread.setSeenCursor(this.thread.viewerId, new ItemCursor(latest));
        }
        this.thread.unreadCount = 0;
        this.thread.seenState = SeenState.ALL_SEEN;
    }

    public final void updateSeenCursor(String userId, ItemCursor cursor) {
        this.thread.setSeenCursor(userId, cursor);
    }

    /** Records that the user saw (or replayed) a visual message; null when it is not held. */
    public final ThreadUpdatedEvent updateVisualMessageSeenCount(String itemId, String userId, boolean replayed, User viewer) {
        DirectMessage message = findMessage(itemId);
        if (message == null) {
            return null;
        }
        // The thread's list and its visual messages may each hold a copy of the item.
        for (DirectMessage copy : this.thread.visualMessages) {
            if (itemId.equals(copy.itemId) && !copy.seenUserIds.contains(userId)) {
                List<String> seen = new ArrayList<>(copy.seenUserIds);
                seen.add(userId);
                copy.seenUserIds = seen;
            }
        }
        if (!message.seenUserIds.contains(userId)) {
            List<String> seen = new ArrayList<>(message.seenUserIds);
            seen.add(userId);
            message.seenUserIds = seen;
        }
        return new ThreadUpdatedEvent(this.thread.getKey(), null, null, Collections.singletonList(message));
    }

    /** Updates carry no change of their own yet: there is nothing to apply. */
    public final void applyItemUpdates(List<DirectItemUpdate> updates) {
        refreshSummary();
    }

    /** Merges visual messages (oldest first) and keeps their paging cursors; returns the new ones. */
    public final List<DirectMessage> addVisualMessages(List<DirectMessage> items, String nextCursor, String prevCursor, User viewer) {
        List<DirectMessage> inserted = mergeVisual(items);
        this.thread.visualMessagesNextCursor = nextCursor;
        this.thread.visualMessagesPrevCursor = prevCursor;
        return inserted;
    }

    public final List<DirectMessage> appendVisualMessages(List<DirectMessage> items, String cursor, User viewer) {
        List<DirectMessage> inserted = mergeVisual(items);
        this.thread.visualMessagesNewestCursor = cursor;
        return inserted;
    }

    /** The server's oldest visual message is this one: older ones are dropped (all for null). */
    public final void setFirstVisualItemId(String itemId, User viewer) {
        List<DirectMessage> visual = this.thread.visualMessages;
        if (itemId == null) {
            visual.clear();
            return;
        }
        while (!visual.isEmpty() && !itemId.equals(visual.get(0).itemId)
                && DirectMessage.ID_COMPARATOR.compare(visual.get(0).itemId, itemId) < 0) {
            visual.remove(0);
        }
    }

    private List<DirectMessage> mergeVisual(List<DirectMessage> items) {
        List<DirectMessage> inserted = new ArrayList<>();
        if (items == null) {
            return inserted;
        }
        List<DirectMessage> visual = this.thread.visualMessages;
        for (DirectMessage item : items) {
            DirectMessage held = null;
            for (DirectMessage message : visual) {
                if (item.itemId != null && item.itemId.equals(message.itemId)) {
                    held = message;
                    break;
                }
            }
            if (held == null) {
                visual.add(item);
                inserted.add(item);
            } else {
                held.mergeFrom(item);
            }
        }
        Collections.sort(visual, DirectMessage.MESSAGE_COMPARATOR);
        return inserted;
    }

    private void sort() {
        Collections.sort(this.messages, DirectMessage.COMPARATOR);
        refreshSummary();
    }

    /** The message in the thread's list (not its visual messages) with this item id or client context. */
    private DirectMessage findListed(String id) {
        if (id == null) {
            return null;
        }
        for (DirectMessage message : this.messages) {
            if (id.equals(message.itemId) || id.equals(message.clientContext)) {
                return message;
            }
        }
        return null;
    }

    /** Keeps the thread's newest message and pending messages in step with the list. */
    private void refreshSummary() {
        DirectMessage newest = null;
        this.thread.pendingItems.clear();
        for (DirectMessage message : this.messages) {
            if (message.itemId == null) {
                this.thread.pendingItems.add(0, message);
            } else if (newest == null) {
                newest = message;
            }
        }
        if (newest != null) {
            this.thread.lastMessage = newest;
            if (newest.isPermanent()) {
                this.thread.lastPermanentMessage = newest;
            }
            this.thread.lastActivityAt = Math.max(this.thread.lastActivityAt, newest.timestampMicros);
        }
        this.thread.newestCursor = newest == null ? "MAXCURSOR" : newest.itemId;
    }
}
