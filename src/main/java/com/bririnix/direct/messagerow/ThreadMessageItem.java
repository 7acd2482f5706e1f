/*
 * Wraps one DirectMessage as a row of the thread list, with per-row state such as long-press and
 * span size. The constructor derives a fixed item id from the message's client timestamp and a
 * sort key from its server timestamp, and ThreadItemSortCallback reads both. getViewType picks a
 * row type from the message's item type and whether the current session user sent it. getSpanSize
 * depends on the item key.
 */
package com.bririnix.direct.messagerow;

import com.bririnix.direct.model.DirectMessage;
import com.bririnix.feed.ui.text.SpanListsSnapshot;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.service.session.UserSession;

public class ThreadMessageItem implements ListItem {
    /**
     * Tag for error reports on unsupported item types.
     */
    private static final String logTag = ThreadMessageItem.class.getSimpleName();
    boolean isPinned;
    boolean isRead;
    public boolean isChecked;
    public boolean isLongPressed;
    public final DirectMessage message;
    public ItemKey itemKey;
    boolean isSending;
    /**
     * Span size for rows whose key is mine. It starts at 0 and is set from outside, while
     * getSpanSize returns 2 for all other rows.
     */
    int spanSize = 0;
    CharSequence text;
    SpanListsSnapshot textView;
    com.facebook.l.e imageRequest;
    private final UserSession session;
    /**
     * Client timestamp, or 0 when the message has none, returned as the item id.
     */
    final long messageId;
    /**
     * Server timestamp, falling back to messageId: a null server time with client 1234 gives 1234
     * for both fields, and two null times give 0.
     */
    final long sortTimestamp;

    /**
     * Private, so instances come only from create.
     */
    private ThreadMessageItem(UserSession userSession, ItemKey key, DirectMessage message) {
        this.session = userSession;
        this.itemKey = key;
        this.message = message;
        this.isPinned = false;
        this.isRead = false;
        this.isLongPressed = false;
        Long serverTimestamp = message.serverTimestamp;
        Long clientTimestamp = message.timestamp;
        this.messageId = clientTimestamp == null ? 0L : clientTimestamp;
        this.sortTimestamp = serverTimestamp == null ? messageId : serverTimestamp;
    }

    @Override
    public final int getViewType() {
        int vt = -1;
        DirectMessage message = this.message;
        // Messages sent by the current user get their own set of view types.
        if (IdComparator.areEqual(session.user.id, message.senderId)) {
            switch (message.itemType) {
                case TEXT:
                    vt = 5;
                    break;
                case PLACEHOLDER:
                    vt = 2;
                    break;
                case MEDIA:
                    vt = 6;
                    break;
                case MEDIA_SHARE:
                    vt = 8;
                    break;
                case HASHTAG:
                    vt = 10;
                    break;
                case LOCATION:
                    vt = 12;
                    break;
                case PROFILE:
                    vt = 14;
                    break;
                case LIKE:
                    vt = 16;
                    break;
                case ACTION_LOG:
                    vt = 18;
                    break;
                case REEL_SHARE:
                    vt = 23;
                    break;
                case STORY_SHARE:
                    vt = 34;
                    break;
                case LIVE_VIDEO_SHARE:
                    vt = 32;
                    break;
                case LIVE_VIEWER_INVITE:
                    vt = 37;
                    break;
                case LINK:
                    vt = 26;
                    break;
                case EXPIRING_MEDIA:
                    // Expiring media gets its own id only while the message is expiring and the
                    // item key is not marked mine, and this uses the key's isMine flag, not the
                    // sender check above.
                    vt = this.message.isExpiring() && !itemKey.isMine ? 30 : 28;
                    break;
                case VIDEO_CALL_EVENT:
                    vt = 41;
                    break;
                case SHOPPING_PRODUCT:
                    vt = 39;
                    break;
                default:
                    // Unknown item types are reported and the row keeps view type -1.
                    ErrorLogger.report(logTag, "Unsupported thread list item type detected: " + this.message.itemType);
                    break;
            }
        } else {
            switch (message.itemType) {
                case TEXT:
                    vt = 5;
                    break;
                case PLACEHOLDER:
                    vt = 3;
                    break;
                case MEDIA:
                    vt = 7;
                    break;
                case MEDIA_SHARE:
                    vt = 9;
                    break;
                case HASHTAG:
                    vt = 11;
                    break;
                case LOCATION:
                    vt = 13;
                    break;
                case PROFILE:
                    vt = 15;
                    break;
                case LIKE:
                    vt = 17;
                    break;
                case ACTION_LOG:
                    vt = 18;
                    break;
                case REEL_SHARE:
                    vt = 22;
                    break;
                case STORY_SHARE:
                    vt = 33;
                    break;
                case LIVE_VIDEO_SHARE:
                    vt = 31;
                    break;
                case LIVE_VIEWER_INVITE:
                    vt = 36;
                    break;
                case LINK:
                    vt = 25;
                    break;
                case EXPIRING_MEDIA:
                    vt = this.message.isExpiring() && !itemKey.isMine ? 29 : 27;
                    break;
                case VIDEO_CALL_EVENT:
                    vt = 41;
                    break;
                case SHOPPING_PRODUCT:
                    vt = 38;
                    break;
                default:
                    ErrorLogger.report(logTag, "Unsupported thread list item type detected: " + this.message.itemType);
                    break;
            }
        }
        return vt;
    }

    /**
     * The only way to build an item. getViewType needs the session to compare the sender with the
     * current user.
     */
    public static ThreadMessageItem create(UserSession userSession, ItemKey key, DirectMessage message) {
        return new ThreadMessageItem(userSession, key, message);
    }

    @Override
    public final long getItemId() {
        return this.messageId;
    }

    public final int getSpanSize() {
        // Rows not marked mine always span 2, while mine use spanSize, which is 0 until set.
        return itemKey.isMine ? spanSize : 2;
    }
}
