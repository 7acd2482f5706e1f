/*
 * Answers the DeliveryStatusPolicy questions for expiring media. It gives no status text and the
 * permanent failure string. Retry and unsend depend on experiments, deletion is allowed only once
 * the message has expired, and forwarding is limited to media someone else sent.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.user.account.User;

public final class ExpiringMediaFailurePolicy implements DeliveryStatusPolicy {
    public final String getStatusText(boolean isInGroupChat, User operator, DirectMessage message, Resources resources) {
        return null;
    }

    public final int getFailureMessageId() {
        return R.string.direct_failed_to_deliver_permanent;
    }

    public final boolean canRetry() {
        return AccessExperiments.directExpiringMediaRetry.get().booleanValue();
    }

    public final boolean canDelete(DirectMessage message) {
        return message.hasExpired();
    }

    public final boolean isOwnUpload(User operator, DirectMessage message) {
        // Example: the operator is the sender, the message is no longer pending and the unsend
        // experiment is on, giving true. A pending message from the same sender gives false.
        return IdComparator.equal(operator.id, message.senderId) && !message.isPending() && AccessExperiments.directExpiringMediaUnsend.get().booleanValue();
    }

    public final boolean isVisible() {
        return true;
    }

    public final boolean canForward(User operator, DirectMessage message) {
        // Only a recipient may forward, and only while the media is unseen by them or once it has
        // expired; a message with no media is never forwardable. Example: seen and not yet expired
        // gives false.
        return !operator.id.equals(message.senderId) && (!message.isSeenBy(operator) || message.hasExpired()) && message.media != null;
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
        return "expiring_media_message";
    }
}
