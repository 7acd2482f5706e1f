/*
 * Adapts one FeedItem to the PeopleCallbacks interface, reading the item's fields on every call
 * instead of copying them at construction, so each getter reflects the item's current values. The
 * item itself is fixed for the adapter's lifetime.
 */
package com.bririnix.feed.helpers;

import com.bririnix.audience.api.PeopleCallbacks;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.mediatype.MediaSubtype;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.user.account.User;

// Exposes a feed item's media details to the audience feature.
public final class AudienceInfoAdapter implements PeopleCallbacks {
    private final FeedItem feedItem;

    public AudienceInfoAdapter(FeedItem feedItem) {
        this.feedItem = feedItem;
    }

    @Override
    public final String getMediaId() {
        return this.feedItem.id;
    }

    @Override
    public final String getSubtitle() {
        // No subtitle is ever supplied; callers always receive null.
        return null;
    }

    @Override
    public final int getMediaTypeValue() {
        return this.feedItem.mediaType.value;
    }

    @Override
    public final User getUser() {
        return this.feedItem.getUser();
    }

    @Override
    public final boolean isVideo() {
        return this.feedItem.mediaType == MediaType.VIDEO;
    }

    @Override
    public final String getAudioLabel() {
        FeedItem feedItem = this.feedItem;
        // A null subtype is treated as DEFAULT, and DEFAULT yields null, so only a non-default
        // subtype produces a label string.
        MediaSubtype subtype = feedItem.subtype != null ? feedItem.subtype : MediaSubtype.DEFAULT;
        return subtype != MediaSubtype.DEFAULT ? subtype.label : null;
    }

    @Override
    public final boolean canShare() {
        return this.feedItem.shareable;
    }
}
