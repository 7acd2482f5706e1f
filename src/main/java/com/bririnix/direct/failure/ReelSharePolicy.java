/*
 * Rules for a failed reel share. It uses the permanent-failure string and offers no retry, delete,
 * pin or share; the timestamp is shown without the avatar. The content is read as a DirectMention:
 * forwarding needs a REPLY type and another sender, and the mention text becomes the status line.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.UploadChecker;
import com.bririnix.direct.model.ActivityType;
import com.bririnix.direct.model.DirectMention;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.user.account.User;

public final class ReelSharePolicy implements DeliveryStatusPolicy {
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
        // The type check runs first and short-circuits, so a non-REPLY mention returns false
        // without comparing ids. For a REPLY the result is true only when the viewer's pk differs
        // from senderId. Both this method and getStatusText cast message.content, so content of
        // another class throws ClassCastException.
        return ActivityType.REPLY.equals(((DirectMention) message.content).type) && !viewer.pk.equals(message.senderId);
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
        return false;
    }

    @Override
    public final boolean showsTimestamp() {
        return true;
    }

    @Override
    public final String getStatusText(boolean isCollapsed, User viewer, DirectMessage message, Resources resources) {
        // The text is returned even for messages where canForward is false.
        return ((DirectMention) message.content).text;
    }
}
