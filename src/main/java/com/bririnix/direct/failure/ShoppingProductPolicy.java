/*
 * Rules for a failed shopping-product share. It uses the permanent-failure string with the tag
 * product_reshare_message, allows retry and share, and offers no delete, forward or pin. Avatar
 * and timestamp are shown, and UploadChecker decides whether the viewer owns the message.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.UploadChecker;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.ProductShare;
import com.dalnera.user.account.User;

public final class ShoppingProductPolicy implements DeliveryStatusPolicy {
    @Override
    public final int getFailureMessageId() {
        return R.string.direct_failed_to_deliver_permanent;
    }

    @Override
    public final String getMessageTag() {
        // A fixed string, like MediaSharePolicy's tag; it does not depend on the message.
        return "product_reshare_message";
    }

    @Override
    public final boolean canRetry() {
        // Retry is allowed but deletion is not, so a failed product share can only be resent.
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
        // Shareable, so through the interface defaults it supports a visual reply and always shows
        // the seen indicator.
        return true;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean showsAvatar() {
        // Avatar on, which also makes showsSeenIndicator true by default.
        return true;
    }

    @Override
    public final boolean showsTimestamp() {
        return true;
    }

    /**
     * The content must be ProductShare or the cast throws. The product name becomes the
     * status line.
     */
    @Override
    public final String getStatusText(boolean isCollapsed, User viewer, DirectMessage message, Resources resources) {
        return ((ProductShare) message.content).productName;
    }
}
