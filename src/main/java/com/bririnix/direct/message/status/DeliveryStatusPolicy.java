package com.bririnix.direct.message.status;

import android.content.res.Resources;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.user.account.User;

/**
 * Rules for one message item type: how a message that failed to deliver is shown and which actions
 * it offers.
 */
public interface DeliveryStatusPolicy {
    boolean canDelete(DirectMessage directMessage);

    boolean canForward(User user, DirectMessage directMessage);

    boolean canRetry();

    int getFailureMessageId();

    String getMessageTag();

    String getStatusText(boolean isCollapsed, User user, DirectMessage directMessage, Resources resources);

    boolean isOwnUpload(User user, DirectMessage directMessage);

    boolean isPinned();

    boolean isShareable();

    boolean isVisible();

    boolean showsAvatar();

    boolean showsTimestamp();

    /** The sender's avatar is shown beside other people's messages of this type. */
    default boolean showsSeenIndicator() {
        return showsAvatar();
    }

    /** The avatar shows at every such message, not only where the sender changes. */
    default boolean alwaysShowsSeenIndicator() {
        return isShareable();
    }

    /** Other people's messages of this type may carry a read receipt. */
    default boolean showsReadReceipt() {
        return isVisible();
    }

    /** Other people's uploaded messages of this type answer taps (a double tap likes them). */
    default boolean isTappable() {
        return isVisible();
    }

    /** The row offers a reply with the camera (to a photo, a shared post or a shared product). */
    default boolean supportsVisualReply() {
        return isShareable();
    }

    /** The line shown under a message of this type that will not upload (a string id). */
    default int getWillNotUploadText() {
        return getFailureMessageId();
    }
}
