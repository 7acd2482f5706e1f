package com.bririnix.direct.message.visual.type;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.mediatype.MediaType;

/**
 * The kind of media a visual message carries, under the name analytics and the reply screen's
 * arguments give it.
 */
public enum VisualMediaType {
    PHOTO("photo"),
    VIDEO("video"),
    UNKNOWN("unknown");

    private final String analyticsName;

    VisualMediaType(String analyticsName) {
        this.analyticsName = analyticsName;
    }

    public String getAnalyticsName() {
        return this.analyticsName;
    }

    /** The kind of a message's content: a visual message's or a shared post's media; else UNKNOWN. */
    public static VisualMediaType from(Object content) {
        MediaType mediaType = null;
        if (content instanceof DirectVisualMessage) {
            mediaType = ((DirectVisualMessage) content).mediaType;
        } else if (content instanceof FeedItem) {
            mediaType = ((FeedItem) content).mediaType;
        }
        if (mediaType == MediaType.PHOTO) {
            return PHOTO;
        }
        if (mediaType == MediaType.VIDEO) {
            return VIDEO;
        }
        return UNKNOWN;
    }
}
