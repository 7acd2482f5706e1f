/*
 * Rules for a failed story share. It uses the permanent-failure string and offers no retry,
 * delete, pin or share; avatar and timestamp are shown. The content is read as a DirectSummary,
 * whose title drives both canForward and the status line.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.UploadChecker;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectSummary;
import com.dalnera.user.account.User;

public final class StorySharePolicy implements DeliveryStatusPolicy {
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
        // False if the title is null or empty or the viewer sent the message, and an empty title
        // returns before the pk comparison. For example, a title "Trip" from another sender gives
        // true.
        return (TextUtils.isEmpty(((DirectSummary) message.content).title) || viewer.pk.equals(message.senderId)) ? false : true;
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
        // Unlike ReelSharePolicy, this policy shows the avatar.
        return true;
    }

    @Override
    public final boolean showsTimestamp() {
        return true;
    }

    @Override
    public final String getStatusText(boolean isCollapsed, User viewer, DirectMessage message, Resources resources) {
        // Returns the title unchanged; the cast throws ClassCastException if the content is not a
        // DirectSummary.
        return ((DirectSummary) message.content).title;
    }
}
