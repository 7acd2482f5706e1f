/*
 * Rules for a placeholder message that failed to send. It uses the permanent-failure string and
 * offers no retry, delete, forward, pin or share, but it stays visible with avatar and timestamp.
 * UploadChecker decides whether the viewer owns it, and the status line is the digest from
 * DirectMessageStringExtractor. Its answers match LikePolicy's.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.UploadChecker;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectMessageStringExtractor;
import com.dalnera.user.account.User;

public final class PlaceholderPolicy implements DeliveryStatusPolicy {
    @Override
    public final int getFailureMessageId() {
        return R.string.direct_failed_to_deliver_permanent;
    }

    @Override
    public final String getMessageTag() {
        return null;
    }

    @Override
    public final boolean canRetry() {
        // No retry, so unlike HashtagPolicy this failure cannot be resent.
        return false;
    }

    @Override
    public final boolean canDelete(DirectMessage message) {
        return false;
    }

    @Override
    public final boolean canForward(User viewer, DirectMessage message) {
        return false;
    }

    @Override
    public final boolean isOwnUpload(User viewer, DirectMessage message) {
        // False for a viewer who is not the sender, and false for the sender too until
        // deliveryState is UPLOADED.
        return UploadChecker.isUploadedBy(viewer, message);
    }

    @Override
    public final boolean isPinned() {
        return false;
    }

    @Override
    public final boolean isShareable() {
        return false;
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
        // All four arguments go to getDigestText unchanged; the digest is the only text source
        // here.
        return DirectMessageStringExtractor.getDigestText(isCollapsed, viewer, message, resources);
    }
}
