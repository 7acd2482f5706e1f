/*
 * Holds a feed entry's caption, image and media type, and reports it as a video only when the
 * media type equals VIDEO, so a null type reads as not video.
 */
package com.bririnix.feed.items;

import com.dalnera.model.image.ImageInfo;
import com.dalnera.model.mediatype.MediaType;

public final class FeedMedia implements FeedEntry {
    public String caption;
    public ImageInfo media;
    MediaType mediaType;

    @Override
    public final String getCaption() {
        return caption;
    }

    @Override
    public final boolean isVideo() {
        return mediaType == MediaType.VIDEO;
    }
}
