package com.bririnix.reels.model;

import android.content.Context;

import com.dalnera.model.image.ImageInfo;
import com.dalnera.model.image.ImageSize;
import com.dalnera.model.media.MediaDimensions;

/**
 * The image addresses of a story item: the version that fills the screen, and the smaller one to
 * show while it loads or when it fails.
 */
public class ItemUrls {
    /** One version to fetch. */
    public static class Candidate {
        public final String uri;

        Candidate(String uri) {
            this.uri = uri;
        }
    }

    private final ImageInfo versions;

    public ItemUrls(ImageInfo versions) {
        this.versions = versions;
    }

    public Candidate getPrimary(Context context) {
        return new Candidate(versions == null ? null : versions.getImageUrl(context));
    }

    /** The smallest version's address, or null when it is the primary one or there is none. */
    public String getFallback(Context context) {
        if (versions == null) {
            return null;
        }
        MediaDimensions smallest = versions.getImageForSize(ImageSize.THUMBNAIL);
        String primary = versions.getImageUrl(context);
        return smallest == null || smallest.url == null || smallest.url.equals(primary) ? null : smallest.url;
    }
}
