/*
 * Rules for a link message that could not be delivered. Its failure string is
 * direct_malicious_link, not direct_failed_to_deliver_permanent. The link cannot be retried,
 * deleted, forwarded, pinned or shared, but it shows avatar and timestamp. The status line is the
 * URL read from the message's LinkContent.
 */
package com.bririnix.direct.failure;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.UploadChecker;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.LinkContent;
import com.dalnera.user.account.User;

public final class LinkPolicy implements DeliveryStatusPolicy {
    @Override
    public final int getFailureMessageId() {
        // getWillNotUploadText defaults to this id, so the malicious-link wording also serves as
        // the will-not-upload line.
        return R.string.direct_malicious_link;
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
        // The content must be a LinkContent or the cast throws ClassCastException. The url is
        // returned unformatted, and isCollapsed, viewer and resources are unused.
        return ((LinkContent) message.content).url;
    }
}
