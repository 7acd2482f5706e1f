/*
 * Policy that permits nothing: no retry, delete, unsend, forward, avatar, timestamp, pin or share,
 * and no status text or tag. The message stays visible, and a failure still maps to the permanent
 * failure string.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.user.account.User;

public final class NoFailurePolicy implements DeliveryStatusPolicy {
    public final String getStatusText(boolean isInGroupChat, User operator, DirectMessage message, Resources resources) {
        return null;
    }

    public final int getFailureMessageId() {
        return R.string.direct_failed_to_deliver_permanent;
    }

    public final boolean canRetry() {
        return false;
    }

    public final boolean canDelete(DirectMessage message) {
        return false;
    }

    /**
     * Returns false without reading the user or the message, so neither argument is touched.
     */
    public final boolean isOwnUpload(User user, DirectMessage message) {
        return false;
    }

    public final boolean isVisible() {
        return true;
    }

    public final boolean canForward(User operator, DirectMessage message) {
        return false;
    }

    public final boolean showsAvatar() {
        return false;
    }

    public final boolean showsTimestamp() {
        return false;
    }

    public final boolean isPinned() {
        return false;
    }

    public final boolean isShareable() {
        return false;
    }

    /**
     * Null tag, as in PermanentFailurePolicy; of the three policies, only
     * ExpiringMediaFailurePolicy supplies one.
     */
    public final String getMessageTag() {
        return null;
    }
}
