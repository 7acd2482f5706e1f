package com.bririnix.direct.message.status;

import android.content.res.Resources;

import com.bririnix.direct.model.DirectMessage;
import com.dalnera.user.account.User;

/**
 * Rules for one message item type: how a message that failed to deliver is shown and which actions
 * it offers.
 */
public interface DeliveryStatusPolicy {
    boolean canDelete(DirectMessage directMessage);

    boolean canForward(User user, DirectMessage directMessage);

    boolean canRetry();

    int getFailureMessageId();

    String getMessageTag();

    String getStatusText(boolean isCollapsed, User user, DirectMessage directMessage, Resources resources);

    boolean isOwnUpload(User user, DirectMessage directMessage);

    boolean isPinned();

    boolean isShareable();

    boolean isVisible();

    boolean showsAvatar();

    boolean showsTimestamp();
}
