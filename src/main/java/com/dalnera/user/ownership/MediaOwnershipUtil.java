package com.dalnera.user.ownership;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.util.ActiveUserCheck;

/**
 * Whose a post is, for its options menu: the viewer's own, or one that names the viewer as its
 * business partner.
 */
public final class MediaOwnershipUtil {
    private MediaOwnershipUtil() {
    }

    public static boolean isOwnMedia(UserSession session, FeedItem feedItem) {
        return ActiveUserCheck.isOwnMedia(session, feedItem);
    }

    /** Someone else's post that tags the viewer as its sponsor: the viewer may take the tag off. */
    public static boolean canRemoveSelfFromPost(UserSession session, FeedItem feedItem) {
        if (isOwnMedia(session, feedItem) || !feedItem.hasSponsorTags() || session.user == null) {
            return false;
        }
        for (User sponsor : feedItem.sponsorTags) {
            if (sponsor != null && sponsor.pk != null && sponsor.pk.equals(session.user.pk)) {
                return true;
            }
        }
        return false;
    }
}
