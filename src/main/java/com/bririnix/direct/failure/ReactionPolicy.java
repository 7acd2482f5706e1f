/*
 * Rules for a reaction that failed to send. It is not visible, shows no avatar or timestamp, has
 * no status text, and allows no retry, delete, forward, pin or share. Only isOwnUpload looks at
 * the message, through UploadChecker.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.UploadChecker;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.user.account.User;

public final class ReactionPolicy implements DeliveryStatusPolicy {
    @Override
    public final int getFailureMessageId() {
        // A failure string is still given although the reaction is hidden; getWillNotUploadText
        // defaults to it.
        return R.string.direct_failed_to_deliver_permanent;
    }

    @Override
    public final String getMessageTag() {
        return null;
    }

    @Override
    public final boolean canRetry() {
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
        // Invisible, so showsReadReceipt and isTappable default to false as well.
        return false;
    }

    @Override
    public final boolean showsAvatar() {
        return false;
    }

    @Override
    public final boolean showsTimestamp() {
        return false;
    }

    @Override
    public final String getStatusText(boolean isCollapsed, User viewer, DirectMessage message, Resources resources) {
        // Null for every message.
        return null;
    }
}
