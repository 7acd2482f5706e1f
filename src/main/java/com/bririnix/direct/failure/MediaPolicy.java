/*
 * Rules for a failed media message. Retry, delete, pin and share are all allowed, forwarding is
 * allowed for other people's messages, and avatar and timestamp are shown. It tags the message
 * permanent_media_message and gives no status text.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.UploadChecker;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.user.account.User;

public final class MediaPolicy implements DeliveryStatusPolicy {
    @Override
    public final int getFailureMessageId() {
        return R.string.direct_failed_to_deliver_permanent;
    }

    @Override
    public final String getMessageTag() {
        // A fixed tag that does not depend on the message; MediaSharePolicy and
        // ShoppingProductPolicy set different tags of their own.
        return "permanent_media_message";
    }

    @Override
    public final boolean canRetry() {
        return true;
    }

    @Override
    public final boolean canDelete(DirectMessage message) {
        return true;
    }

    @Override
    public final boolean canForward(User viewer, DirectMessage message) {
        // True for any message whose senderId differs from the viewer's pk; the viewer's own media
        // cannot be forwarded.
        return !viewer.pk.equals(message.senderId);
    }

    @Override
    public final boolean isOwnUpload(User viewer, DirectMessage message) {
        return UploadChecker.isUploadedBy(viewer, message);
    }

    @Override
    public final boolean isPinned() {
        return true;
    }

    @Override
    public final boolean isShareable() {
        // Shareable, so alwaysShowsSeenIndicator and supportsVisualReply are also true through the
        // interface defaults.
        return true;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean showsAvatar() {
        return true;
    }

    @Override
    public final boolean showsTimestamp() {
        return true;
    }

    @Override
    public final String getStatusText(boolean isCollapsed, User viewer, DirectMessage message, Resources resources) {
        // Null for every message; none of the arguments are read.
        return null;
    }
}
