/*
 * Rules for a profile message that failed to send. It uses the permanent-failure string and allows
 * retry, but offers no delete, forward, pin or share; avatar and timestamp are shown.
 * UploadChecker decides ownership and DirectMessageStringExtractor's digest gives the status line.
 * Every answer is the same as HashtagPolicy's and LocationPolicy's.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.UploadChecker;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectMessageStringExtractor;
import com.dalnera.user.account.User;

public final class ProfilePolicy implements DeliveryStatusPolicy {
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
        // Retry is allowed while canDelete stays false, so a failure can be resent but not
        // removed.
        return true;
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
        return true;
    }

    @Override
    public final boolean showsAvatar() {
        // Avatar shown, so showsSeenIndicator defaults to true, while the false isShareable keeps
        // alwaysShowsSeenIndicator off.
        return true;
    }

    @Override
    public final boolean showsTimestamp() {
        return true;
    }

    @Override
    public final String getStatusText(boolean isCollapsed, User viewer, DirectMessage message, Resources resources) {
        // The extractor builds the digest from all four arguments.
        return DirectMessageStringExtractor.getDigestText(isCollapsed, viewer, message, resources);
    }
}
