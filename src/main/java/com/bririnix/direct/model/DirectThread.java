package com.bririnix.direct.model;

import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The summary of one direct thread that the inbox keeps: who is in it, its title and state, who has
 * seen how far, its latest messages and visual messages, and the counters that rank it. The server
 * sends it (ThreadParser, or an inbox item through update); a draft is made locally.
 */
public final class DirectThread {
    /** Newest activity first; breaks the ties of the other orders. */
    public static final Comparator context = new ReverseTimestampComparator();
    public static final Comparator INBOX_COMPARATOR = context;
    public static final Comparator DEFAULT_COMPARATOR = context;
    /** Highest pending score first. */
    public static final Comparator PENDING_COMPARATOR = new ReverseScoreComparator();
    /** Ranked by visual (raven) exchanges, then priority, then reshares. */
    public static final Comparator RAVEN_COMPARATOR = new ThreadComparator();
    /** Threads that need the viewer first. */
    public static final Comparator ACTIVE_COMPARATOR = new PriorityComparator();

    public LifeCycleState lifeCycleState;
    public HashMap<String, ItemCursor> lastSeenAt = new HashMap<>();
    public ItemCursor localLastSeenMarker;
    public int localLastSeenRetryCount;
    public SeenState seenState;
    public String threadId;
    public DirectMessage lastMessage;
    public DirectMessage lastPermanentMessage;
    public float pendingScore;
    public int reshareSendCount;
    public int reshareReceiveCount;
    public int expiringMediaSendCount;
    public int expiringMediaReceiveCount;
    public long lastActivityAt;
    public User inviter;
    public List<PendingRecipient> recipients = new ArrayList<>();
    public boolean named;
    /** 1: starred by the viewer (the server's thread_label, or the viewer's star as the server took it). */
    public int threadLabel;
    public boolean muted;
    public boolean canonical;
    public String threadTitle;
    public boolean pending;
    public String viewerId;
    public String videoCallId;
    public String videoCallServerInfo;
    public String threadMessagesOldestCursor;
    public boolean hasOlderThreadMessagesOnServer;
    public String visualMessagesNewestCursor;
    public String visualMessagesNextCursor;
    public String visualMessagesPrevCursor;
    public boolean hasNewerVisualMessagesOnServer;
    public int unseenVisualMessagesServerCount;
    /** The viewer's seen cursor kept from before the last server update. */
    public ItemCursor viewerSeenCursor;

    public UploadState uploadState = UploadState.UNSET;
    public String threadType;
    public int readState;
    public int folder;
    public int unreadCount;
    public DirectMessage lastLocalItem;
    public int approvalRequiredCount;
    public String themeId;
    public String threadImage;
    public boolean hasOlderVisualMessages;
    public int visualMessageCount;
    /** The thread's visual messages, oldest first, as its store entry holds them. */
    public List<DirectMessage> visualMessages = new ArrayList<>();
    /** Items of this thread that are waiting to be sent. */
    public List<DirectMessage> pendingItems = new ArrayList<>();
    /** Whether the thread's messages were fetched from the server. */
    public boolean loaded;
    public String oldestCursor = "MINCURSOR";
    public String newestCursor = "MAXCURSOR";

    public DirectThread() {
    }

    /** Takes the values of a server (or draft) thread. */
    public final void update(String viewerId, String threadId, UploadState uploadState, User inviter, List<PendingRecipient> recipients,
                             String threadTitle, String threadType, Map<String, ItemCursor> lastSeenAt, Long lastActivityAt,
                             float pendingScore, int readState, int folder, int unreadCount, int threadLabel, DirectMessage lastLocalItem,
                             int approvalRequiredCount, boolean muted, boolean named, boolean canonical, String themeId,
                             String threadImage) {
        this.viewerId = viewerId;
        this.threadId = threadId;
        this.uploadState = uploadState;
        this.inviter = inviter;
        this.recipients = recipients == null ? new ArrayList<PendingRecipient>() : recipients;
        this.threadTitle = threadTitle;
        this.threadType = threadType;
        Map<String, ItemCursor> seenBefore = this.lastSeenAt;
        this.lastSeenAt = lastSeenAt == null ? new HashMap<String, ItemCursor>() : new HashMap<>(lastSeenAt);
        // Another member's seen mark never moves back: an update made before a newer seen event keeps that mark.
        for (Map.Entry<String, ItemCursor> seen : seenBefore.entrySet()) {
            ItemCursor taken = this.lastSeenAt.get(seen.getKey());
            if (taken != null && seen.getValue() != null && !IdComparator.equal(seen.getKey(), viewerId)
                    && DirectMessage.ID_COMPARATOR.compare(taken.itemId, seen.getValue().itemId) < 0) {
                this.lastSeenAt.put(seen.getKey(), seen.getValue());
            }
        }
        if (this.viewerSeenCursor != null && viewerId != null) {
            this.lastSeenAt.put(viewerId, this.viewerSeenCursor);
        }
        this.lastActivityAt = lastActivityAt == null ? 0 : lastActivityAt;
        this.pendingScore = pendingScore;
        this.readState = readState;
        this.folder = folder;
        this.unreadCount = unreadCount;
        this.threadLabel = threadLabel;
        this.lastLocalItem = lastLocalItem;
        this.approvalRequiredCount = approvalRequiredCount;
        this.muted = muted;
        this.named = named;
        this.canonical = canonical;
        this.themeId = themeId;
        this.threadImage = threadImage;
    }

    public final DirectThreadKey getKey() {
        return new DirectThreadKey(this.threadId, this.recipients);
    }

    public final DirectThreadKey getThreadKey() {
        return getKey();
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final String getId() {
        return this.threadId;
    }

    public final List<PendingRecipient> getRecipients() {
        return this.recipients;
    }

    public final List<PendingRecipient> getUsers() {
        return this.recipients;
    }

    public final boolean isGroup() {
        return this.recipients.size() > 1;
    }

    /** A thread with one other person. */
    public final boolean isOneToOne() {
        return this.recipients.size() == 1;
    }

    /** The thread's label (1: starred). */
    public final int getLabel() {
        return this.threadLabel;
    }

    /** The thread as it stands once its request was accepted: no longer pending. */
    public final DirectThread getUpdatedThread() {
        this.pending = false;
        return this;
    }

    public final boolean isNamed() {
        return this.named;
    }

    public final String getThreadTitle() {
        return this.threadTitle;
    }

    public final String getTitle() {
        return this.threadTitle;
    }

    /** Renames the thread; an empty title falls back to the participants' names. */
    public final void setTitle(String title, String socialContext) {
        this.threadTitle = title;
        this.named = title != null && !title.isEmpty();
    }

    public final void setState(UploadState uploadState) {
        this.uploadState = uploadState;
    }

    /** One more of the server's unseen visual messages was seen. */
    public final void onVisualMessageSeen() {
        if (this.unseenVisualMessagesServerCount > 0) {
            this.unseenVisualMessagesServerCount--;
        }
    }

    public final boolean isCanonical() {
        return this.canonical;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** The viewer starred (or unstarred) the thread. */
    public final void setPinned(boolean pinned) {
        this.threadLabel = pinned ? 1 : 0;
    }

    public final boolean isPending() {
        return this.pending;
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    public final UploadState getUploadState() {
        return this.uploadState;
    }

    public final UploadState getState() {
        return this.uploadState;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    /** Drafts and pending requests stay out of recipient search. */
    public final boolean isExcludedFromSearch() {
        return this.pending || this.uploadState == UploadState.DRAFT;
    }

    /** A draft shows in the inbox only once it holds a message; a request shows in the list of requests. */
    public final boolean isVisibleInInbox() {
        return this.uploadState != UploadState.DRAFT || getFirstMessage() != null || getFirstPendingMessage() != null;
    }

    /** Newer threads have lower positions. */
    public final long getInboxPosition() {
        return -this.lastActivityAt;
    }

    public final Long getTimestamp() {
        return this.lastActivityAt;
    }

    public final long getLastActivityTime() {
        return this.lastActivityAt;
    }

    public final float getScore() {
        return this.pendingScore;
    }

    /** Visual messages exchanged. */
    public final int getPrimaryRank() {
        return this.expiringMediaSendCount + this.expiringMediaReceiveCount;
    }

    /** Unseen threads first, starred ones next. */
    public final int getPriority() {
        return (hasUnread() ? 2 : 0) + (getStarredState() == 1 ? 1 : 0);
    }

    /** Posts reshared. */
    public final int getSecondaryRank() {
        return this.reshareSendCount + this.reshareReceiveCount;
    }

    /** Posts the viewer reshared. */
    public final int getTertiaryRank() {
        return this.reshareSendCount;
    }

    /** 1 when starred, 0 otherwise. */
    public final int getStarredState() {
        return this.threadLabel == 1 ? 1 : 0;
    }

    public final void setStarredState(int starredState) {
        this.threadLabel = starredState;
    }

    /** The other person of a one-to-one thread (the first recipient), or null when there is none. */
    public final User getUser() {
        if (this.recipients.isEmpty()) {
            return null;
        }
        PendingRecipient recipient = this.recipients.get(0);
        User user = new User();
        user.pk = recipient.id;
        user.id = recipient.id;
        user.username = recipient.username;
        user.fullName = recipient.fullName;
        user.profilePicUrl = recipient.profilePicUrl;
        return user;
    }

    public final int getStarState() {
        return getStarredState();
    }

    public final ItemCursor getSeenCursor(String userId) {
        return this.lastSeenAt.get(userId);
    }

    /** How far the user has read: the same cursor as the seen cursor. */
    public final ItemCursor getReadCursor(String userId) {
        return getSeenCursor(userId);
    }

    public final void setSeenCursor(String userId, ItemCursor cursor) {
        this.lastSeenAt.put(userId, cursor);
    }

    /** The viewer's seen cursor after the server took it: stored, and the local marker cleared. */
    public final void updateItemCursor(String userId, ItemCursor cursor) {
        setSeenCursor(userId, cursor);
        this.localLastSeenMarker = null;
    }

    /** Marks the cursor seen on this device only (the server did not take it). */
    public final void applyCursor(ItemCursor cursor) {
        this.localLastSeenMarker = cursor;
        if (this.viewerId != null) {
            setSeenCursor(this.viewerId, cursor);
        }
    }

    public final int getRetryCount() {
        return this.localLastSeenRetryCount;
    }

    public final void setRetryCount(int retryCount) {
        this.localLastSeenRetryCount = retryCount;
    }

    public final DirectMessage getLastLocalItem() {
        return this.lastLocalItem;
    }

    /** The newest message. */
    public final DirectMessage getFirstMessage() {
        return this.lastMessage;
    }

    public final DirectMessage getFirstPendingMessage() {
        return this.pendingItems.isEmpty() ? null : this.pendingItems.get(this.pendingItems.size() - 1);
    }

    public final String getOldestCursor() {
        return this.oldestCursor;
    }

    public final String getNewestCursor() {
        return this.newestCursor;
    }

    public final ItemCursor getLatestItemCursor() {
        return this.lastMessage == null || this.lastMessage.itemId == null ? null : new ItemCursor(this.lastMessage);
    }

    public final int getUnseenCount() {
        return this.unreadCount;
    }

    /** Whether the newest message, sent by someone else, lies past the user's seen cursor. */
    public final boolean isUnseenBy(String userId) {
        DirectMessage latest = this.lastMessage;
        if (latest == null || latest.itemId == null || IdComparator.equal(userId, latest.senderId)) {
            return false;
        }
        ItemCursor seen = getSeenCursor(userId);
        return seen == null || DirectMessage.ID_COMPARATOR.compare(seen.itemId, latest.itemId) < 0;
    }

    /** The members other than its sender whose seen cursor reaches the message. */
    public final HashSet<String> getSeenUserIds(DirectMessage message) {
        HashSet<String> seen = new HashSet<>();
        for (Map.Entry<String, ItemCursor> cursor : this.lastSeenAt.entrySet()) {
            if (message.itemId != null && !IdComparator.equal(cursor.getKey(), message.senderId) && cursor.getValue() != null
                    && DirectMessage.ID_COMPARATOR.compare(cursor.getValue().itemId, message.itemId) >= 0) {
                seen.add(cursor.getKey());
            }
        }
        return seen;
    }

    /** A message the user sends into an unseen thread marks it seen. */
    public final boolean isRelevantTo(String userId, DirectMessage message) {
        return IdComparator.equal(userId, message.senderId) && isUnseenBy(userId);
    }

    public final boolean hasUnread() {
        return this.unreadCount > 0 || this.seenState == SeenState.HAS_UNSEEN || (this.viewerId != null && isUnseenBy(this.viewerId));
    }

    public final boolean isUnread() {
        return hasUnread();
    }

    public final boolean hasUnseenMessages() {
        return hasUnread();
    }

    public final int getVisualMessageCount() {
        return this.visualMessageCount;
    }

    public final void setVisualMessageCount(int visualMessageCount) {
        this.visualMessageCount = visualMessageCount;
    }

    public final void setHasOlderVisualMessages(boolean hasOlder) {
        this.hasOlderVisualMessages = hasOlder;
    }

    /** The oldest visual message that the viewer has not seen. */
    public final DirectMessage getUnseenVisualMessage() {
        for (DirectMessage message : this.visualMessages) {
            if (isUnseenVisual(message)) {
                return message;
            }
        }
        return null;
    }

    public final DirectMessage getLatestVisualMessage() {
        return this.visualMessages.isEmpty() ? null : this.visualMessages.get(this.visualMessages.size() - 1);
    }

    public final DirectMessage getVisualMessage() {
        DirectMessage unseen = getUnseenVisualMessage();
        return unseen != null ? unseen : getLatestVisualMessage();
    }

    public final boolean hasUnseenVisualMessages() {
        return this.unseenVisualMessagesServerCount > 0 || getUnseenVisualMessage() != null;
    }

    private boolean isUnseenVisual(DirectMessage message) {
        return !IdComparator.equal(this.viewerId, message.senderId) && !message.seenUserIds.contains(this.viewerId);
    }

    public final int getPendingPhotoCount() {
        return countUnseenVisual(MediaType.PHOTO);
    }

    public final int getPendingVideoCount() {
        return countUnseenVisual(MediaType.VIDEO);
    }

    private int countUnseenVisual(MediaType type) {
        int count = 0;
        for (DirectMessage message : this.visualMessages) {
            if (isUnseenVisual(message) && message.getMediaType() == type) {
                count++;
            }
        }
        return count;
    }

    /** 1 when the newest item is a call that someone else started and the viewer has not seen. */
    public final int getMissedVideoChatCount() {
        DirectMessage latest = this.lastMessage;
        if (latest != null && latest.itemType == DirectItemType.VIDEO_CALL_EVENT && latest.content instanceof VideoCallEvent
                && ((VideoCallEvent) latest.content).action == VideoCallAction.VIDEO_CALL_STARTED && this.viewerId != null && isUnseenBy(this.viewerId)) {
            return 1;
        }
        return 0;
    }

    /** Calls here are video calls: no audio call is ever missed. */
    public final int getMissedAudioChatCount() {
        return 0;
    }
}
