/*
 * Policy for a message whose delivery failed permanently. It can be retried but not deleted, shows
 * avatar and timestamp, and uses the message's own content as its status text.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.UploadChecker;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.user.account.User;

public final class PermanentFailurePolicy implements DeliveryStatusPolicy {
    public final String getStatusText(boolean isGroup, User user, DirectMessage message, Resources resources) {
        // The content is cast to String, so it must be a String or null; any other type throws
        // ClassCastException. isGroup, user and resources are not read.
        return (String) message.content;
    }

    public final int getFailureMessageId() {
        return R.string.direct_failed_to_deliver_permanent;
    }

    public final boolean canRetry() {
        return true;
    }

    public final boolean canDelete(DirectMessage message) {
        return false;
    }

    public final boolean isOwnUpload(User user, DirectMessage message) {
        // Ownership is decided by UploadChecker rather than by a plain sender comparison.
        return UploadChecker.isUploadedBy(user, message);
    }

    public final boolean isVisible() {
        return true;
    }

    public final boolean canForward(User user, DirectMessage message) {
        // Any user other than the sender may forward. equals is called on user.id, so it must not
        // be null.
        return !user.id.equals(message.senderId);
    }

    public final boolean showsAvatar() {
        return true;
    }

    public final boolean showsTimestamp() {
        return true;
    }

    public final boolean isPinned() {
        return false;
    }

    public final boolean isShareable() {
        return false;
    }

    public final String getMessageTag() {
        return null;
    }
}
