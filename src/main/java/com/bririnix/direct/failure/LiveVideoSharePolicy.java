/*
 * Rules for a failed live-video share. It uses the permanent-failure string and offers no retry,
 * delete, pin or share; the timestamp is shown but the avatar is not. Forwarding is allowed only
 * for messages someone else sent, and the status line is the text held in the
 * LiveVideoShareContent.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.UploadChecker;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.LiveVideoShareContent;
import com.dalnera.user.account.User;

public final class LiveVideoSharePolicy implements DeliveryStatusPolicy {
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
        return false;
    }

    @Override
    public final boolean canDelete(DirectMessage message) {
        return false;
    }

    @Override
    public final boolean canForward(User viewer, DirectMessage message) {
        // Calls equals on the viewer's pk, so that pk must be non-null. A viewer whose pk differs
        // from senderId gets true; a message the viewer sent gives false.
        return !viewer.pk.equals(message.senderId);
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
        return true;
    }

    @Override
    public final boolean showsAvatar() {
        // No avatar, so showsSeenIndicator defaults to false as well.
        return false;
    }

    @Override
    public final boolean showsTimestamp() {
        return true;
    }

    @Override
    public final String getStatusText(boolean isCollapsed, User viewer, DirectMessage message, Resources resources) {
        // The content must be a LiveVideoShareContent or the cast throws; its text is returned as
        // is.
        return ((LiveVideoShareContent) message.content).text;
    }
}
