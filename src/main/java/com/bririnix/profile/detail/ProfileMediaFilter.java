/*
 * Accepts a feed item for the profile only when the default media filter reports it visible and
 * its archive status is DEFAULT. A missing archive status counts as DEFAULT.
 */
package com.bririnix.profile.detail;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.dalnera.model.mediatype.MediaArchiveStatus;

final class ProfileMediaFilter implements MediaFilter {
    final ProfileFragment fragment;

    ProfileMediaFilter(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final boolean accept(Object media) {
        // Anything that is not a FeedItem makes this cast throw.
        FeedItem feedItem = (FeedItem) media;
        boolean isVisible = MediaFilter.defaultFilter.isVisible(feedItem);
        MediaArchiveStatus mediaArchiveStatus = feedItem.archiveStatus;
        // A visible item with a null status becomes DEFAULT and is accepted. A visible item with
        // any other status is rejected, and so is an invisible item with any status.
        if (mediaArchiveStatus == null) {
            mediaArchiveStatus = MediaArchiveStatus.DEFAULT;
        }
        boolean isDefault = mediaArchiveStatus == MediaArchiveStatus.DEFAULT;
        if (isVisible && isDefault) {
            return true;
        }
        return false;
    }
}
