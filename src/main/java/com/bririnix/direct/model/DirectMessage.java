package com.bririnix.direct.model;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.FeedMedia;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.user.account.User;
import com.bririnix.direct.send.error.SendError;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * One item of a direct thread: a text, a like, a link, shared or visual media, a reaction or an
 * action log line, as the server sends it (DirectItemParser) or as the viewer composes it
 * (create). Older screens read the same values under other names (id for itemId, userId for
 * senderId, item/payload for content, media/feedItem for the media): every setter keeps them
 * together.
 */
public class DirectMessage {
    /** Orders numeric item ids: a shorter id is older, ids of one length compare as text. */
    public static final Comparator<String> ID_COMPARATOR = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : -1) : 1;
            }
            if (a.length() != b.length()) {
                return a.length() < b.length() ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };
    public static final Comparator<String> ITEM_ID_COMPARATOR = ID_COMPARATOR;
    /** Orders messages by item id, oldest first. */
    public static final Comparator<DirectMessage> MESSAGE_COMPARATOR = new Comparator<DirectMessage>() {
        @Override
        public int compare(DirectMessage a, DirectMessage b) {
            return ID_COMPARATOR.compare(a.itemId, b.itemId);
        }
    };
    /** Orders messages newest first by their timestamp. */
    public static final Comparator<DirectMessage> COMPARATOR = new Comparator<DirectMessage>() {
        @Override
        public int compare(DirectMessage a, DirectMessage b) {
            return Long.compare(b.timestampMicros, a.timestampMicros);
        }
    };

    public String itemId;
    public String id;
    public String clientItemId;
    public String localId;
    public String clientContext;
    public String clientId;
    public String senderId;
    public String userId;
    public User user;
    public DirectItemType itemType;
    public DirectItemType type;
    public DirectItemType messageType;
    public Object content;
    public Object item;
    public Object payload;
    public Object contentType;
    public String text;
    public Long timestamp = 0L;
    public long timestampMicros;
    public long timestampMillis;
    public Long serverTimestamp;
    public Long threadCursor;
    public DirectThreadKey threadKey;
    public DirectThreadKey threadInfo;
    public DeliveryState deliveryState = DeliveryState.UPLOADED;
    public DirectMessageState state = DirectMessageState.UPLOADED;
    public boolean willNotUpload;
    public boolean failed;
    public SendError sendError;
    public int retryCount;
    public int attemptCount;
    public boolean isNew;
    public String moduleName;
    public String reportStatus;
    public Object mutation;
    public Object pendingMutation;
    public Object sendTask;
    /** The media of a media or expiring media item. */
    public FeedItem media;
    public FeedItem expiringMedia;
    public FeedItem feedItem;
    public DirectVisualMessage visualMessage;
    public String mediaId;
    public String viewMode;
    public String replyType;
    public List<String> seenUserIds = new ArrayList<>();
    public ActionCount actionCount;
    public ActionLog actionLog;
    public DirectItemKey reaction;
    public List<User> likers = new ArrayList<>();
    public List<User> likedBy = this.likers;
    public List<FeedMedia> images;
    public List<FeedMedia> reactions;
    /** Told when the likers change (a row's reactions bar). */
    public final List<LikersListener> listeners = new ArrayList<>();

    /** Follows the likers of a message. */
    public interface LikersListener {
        /** The likers were oldLikers and are now newLikers; called on the thread that merged the change. */
        void onLikersChanged(List<User> oldLikers, List<User> newLikers);
    }

    public DirectMessage() {
    }

    /** A message the viewer composes: sent by sender, not yet on the server. */
    public static DirectMessage create(User sender, DirectItemType type, Object content, Long threadCursor, long timestampMicros) {
        DirectMessage message = new DirectMessage();
        message.setSender(sender);
        message.setType(type);
        message.setContent(content);
        message.setThreadCursor(threadCursor);
        message.setTimestamp(timestampMicros);
        message.setDeliveryState(DeliveryState.READY_TO_UPLOAD);
        message.isNew = true;
        return message;
    }

    /** As create, under the given client context (a mutation shown before it is sent). */
    public static DirectMessage create(User sender, DirectItemType type, Object content, Long threadCursor, long timestampMicros, String clientContext) {
        return createWithClientContext(sender, type, content, threadCursor, timestampMicros, clientContext);
    }

    /** As create, under the given client context (a mutation replayed after a restart). */
    public static DirectMessage createWithClientContext(User sender, DirectItemType type, Object content, Long threadCursor, long timestampMicros, String clientContext) {
        DirectMessage message = create(sender, type, content, threadCursor, timestampMicros);
        message.setClientContext(clientContext);
        return message;
    }

    private static String newClientContext() {
        return Long.toString(System.currentTimeMillis() * 1000 + (long) (Math.random() * 1000));
    }

    final void setSender(User sender) {
        this.user = sender;
        String pk = sender == null ? null : (sender.pk != null ? sender.pk : sender.id);
        this.senderId = pk;
        this.userId = pk;
        if (this.clientContext == null) {
            setClientContext(newClientContext());
        }
    }

    final void setClientContext(String clientContext) {
        this.clientContext = clientContext;
        this.clientId = clientContext;
        this.clientItemId = clientContext;
        this.localId = clientContext;
    }

    final void setType(DirectItemType type) {
        this.itemType = type;
        this.type = type;
        this.messageType = type;
    }

    final void setContent(Object content) {
        this.content = content;
        this.item = content;
        this.payload = content;
        this.contentType = content;
        if (content instanceof String) {
            this.text = (String) content;
        } else if (content instanceof DirectItemKey) {
            this.reaction = (DirectItemKey) content;
        } else if (content instanceof DirectVisualMessage) {
            this.visualMessage = (DirectVisualMessage) content;
        } else if (content instanceof FeedItem) {
            setMedia((FeedItem) content);
        } else if (content instanceof DirectMention) {
            setMedia(((DirectMention) content).media);
        }
    }

    final void setMedia(FeedItem media) {
        this.feedItem = media;
        // The rows and policies read a visual message's media as media too.
        this.media = media;
        if (this.itemType == DirectItemType.EXPIRING_MEDIA) {
            this.expiringMedia = media;
        }
        this.mediaId = media == null ? null : media.id;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
        this.id = itemId;
    }

    /** Sets the time in microseconds, as the server counts it. */
    public final void setTimestamp(long timestampMicros) {
        this.timestampMicros = timestampMicros;
        this.timestampMillis = timestampMicros / 1000;
        this.timestamp = timestampMicros;
    }

    public final void setThreadCursor(Long threadCursor) {
        this.threadCursor = threadCursor;
    }

    public final void setThreadKey(DirectThreadKey threadKey) {
        this.threadKey = threadKey;
        this.threadInfo = threadKey;
    }

    /** Returns whether the state changed. */
    public final boolean setDeliveryState(DeliveryState deliveryState) {
        boolean changed = this.deliveryState != deliveryState;
        this.deliveryState = deliveryState;
        this.state = deliveryState == DeliveryState.UPLOADED ? DirectMessageState.UPLOADED : DirectMessageState.UPLOADING;
        this.willNotUpload = deliveryState == DeliveryState.WILL_NOT_UPLOAD;
        this.failed = deliveryState == DeliveryState.UPLOAD_FAILED || this.willNotUpload;
        return changed;
    }

    public final void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    /** Sets the sender as the user cache knows it (null keeps the ids). */
    public final void setUser(User user) {
        if (user != null) {
            this.user = user;
        }
    }

    public final User getSender() {
        return this.user;
    }

    public final User getSenderInfo() {
        return this.user;
    }

    public final ActionCount getActionCount() {
        return this.actionCount;
    }

    /** The media that this item shows, if any. */
    public final FeedItem getSharedMedia() {
        if (this.feedItem != null) {
            return this.feedItem;
        }
        return this.expiringMedia != null ? this.expiringMedia : this.media;
    }

    public final MediaType getMediaType() {
        FeedItem shared = getSharedMedia();
        if (shared != null) {
            return shared.mediaType;
        }
        return this.visualMessage != null ? this.visualMessage.mediaType : null;
    }

    /** The kind of visual content, for the send path: "photo" or "video", or null. */
    public final String getContentType() {
        MediaType mediaType = getMediaType();
        if (mediaType == null) {
            return null;
        }
        return mediaType == MediaType.VIDEO ? "video" : "photo";
    }

    public final boolean isSentBy(User user) {
        return user != null && (IdComparator.equal(user.pk, this.senderId) || IdComparator.equal(user.id, this.senderId));
    }

    public final boolean isExpiring() {
        return this.itemType == DirectItemType.EXPIRING_MEDIA;
    }

    /** Kept in the thread for good (anything but expiring media). */
    public final boolean isPermanent() {
        return !isExpiring();
    }

    /** Waiting to be sent, or being sent (a failed message waits for the user's retry instead). */
    public final boolean isPending() {
        return this.deliveryState == DeliveryState.UNSET || isQueuedLocally();
    }

    /** Waiting on this device to be sent, or being sent. */
    public final boolean isQueuedLocally() {
        return this.deliveryState == DeliveryState.READY_TO_UPLOAD || this.deliveryState == DeliveryState.UPLOADING;
    }

    public final boolean isSeenBy(User user) {
        return user != null && (this.seenUserIds.contains(user.pk) || this.seenUserIds.contains(user.id));
    }

    public final boolean isUnseenBy(User user) {
        return !isSentBy(user) && !isSeenBy(user);
    }

    /** An expiring item whose media the server no longer gives. */
    public final boolean hasExpired() {
        return isExpiring() && this.expiringMedia == null && this.visualMessage == null;
    }

    public final boolean isExpired() {
        return hasExpired();
    }

    /** Visual media that may be watched more than once. */
    public final boolean isReplayable() {
        return "replayable".equals(this.viewMode) || "permanent".equals(this.viewMode);
    }

    /** A view-once item is hidden from a viewer who is not its sender once seen. */
    public final boolean isHiddenFrom(User viewer) {
        boolean viewOnce = "once".equals(this.viewMode) || (this.viewMode == null && isExpiring());
        return viewOnce && !isSentBy(viewer) && isSeenBy(viewer);
    }

    /**
     * Whether viewer may reply to this very message (a reply that quotes it): one that another
     * member sent and the server holds, in a thread that is no pending request.
     */
    public final boolean isReplyableBy(User viewer, DirectThread thread) {
        return viewer != null && !isSentBy(viewer) && !isPending() && this.itemId != null
                && (thread == null || !thread.isPending());
    }

    public final boolean supportsReactions() {
        if (this.itemId == null || this.itemType == null) {
            return false;
        }
        switch (this.itemType) {
            case MEDIA:
            case EXPIRING_MEDIA:
            case MEDIA_SHARE:
            case REEL_SHARE:
            case STORY_SHARE:
                return true;
            default:
                return false;
        }
    }

    /** Whether the text is made of emoji (and spaces) alone. */
    public final boolean isEmojiOnly() {
        if (this.itemType != DirectItemType.TEXT || this.text == null || this.text.trim().isEmpty()) {
            return false;
        }
        String s = this.text;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isWhitespace(cp) || cp == 0x200D || (cp >= 0xFE00 && cp <= 0xFE0F)
                    || cp == 0x20E3 || (cp >= 0x1F3FB && cp <= 0x1F3FF)) {
                continue;
            }
            if (((cp >= '0' && cp <= '9') || cp == '#' || cp == '*')
                    && (s.startsWith("\u20E3", i) || s.startsWith("\uFE0F\u20E3", i))) {
                continue;
            }
            int t = Character.getType(cp);
            if (cp < 0x2100 || (t != Character.OTHER_SYMBOL && t != Character.SURROGATE && t != Character.MATH_SYMBOL)) {
                return false;
            }
        }
        return true;
    }

    /** Records the viewer's reaction until the server's copy of the item carries it. */
    public final void addReaction(DirectItemKey reactionKey) {
        this.reaction = reactionKey;
    }

    /** Takes the server's newer values for the same item. */
    public final void mergeFrom(DirectMessage other) {
        setItemId(other.itemId);
        setType(other.itemType);
        setContent(other.content);
        if (other.user != null) {
            this.user = other.user;
        }
        this.senderId = other.senderId;
        this.userId = other.userId;
        if (other.clientContext != null) {
            setClientContext(other.clientContext);
        }
        if (other.threadKey != null) {
            setThreadKey(other.threadKey);
        }
        setTimestamp(other.timestampMicros);
        this.serverTimestamp = other.serverTimestamp;
        setDeliveryState(other.deliveryState);
        this.media = other.media;
        this.expiringMedia = other.expiringMedia;
        this.feedItem = other.feedItem;
        this.visualMessage = other.visualMessage;
        this.mediaId = other.mediaId;
        this.viewMode = other.viewMode;
        this.replyType = other.replyType;
        this.seenUserIds = other.seenUserIds;
        this.actionCount = other.actionCount;
        this.actionLog = other.actionLog;
        List<User> oldLikers = new ArrayList<>(this.likers);
        this.likers.clear();
        this.likers.addAll(other.likers);
        if (!oldLikers.equals(this.likers)) {
            for (LikersListener listener : new ArrayList<>(this.listeners)) {
                listener.onLikersChanged(oldLikers, new ArrayList<>(this.likers));
            }
        }
        this.images = other.images;
        this.reactions = other.reactions;
    }

    public static boolean isSameMessage(DirectMessage a, DirectMessage b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.clientContext != null && a.clientContext.equals(b.clientContext)) {
            return true;
        }
        return a.itemId != null && a.itemId.equals(b.itemId);
    }

    public static boolean isFromSameSender(DirectMessage a, DirectMessage b) {
        return IdComparator.equal(a.senderId, b.senderId);
    }
}
