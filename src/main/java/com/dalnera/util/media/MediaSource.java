package com.dalnera.util.media;

import android.net.Uri;

/**
 * Where the file of a photo or video can be had: a local file or content URI, or a remote URL.
 * isPrivate marks media that is the viewer's own or came in a direct message, rather than a post.
 */
public final class MediaSource {
    public final boolean isVideo;
    public final boolean isPrivate;
    public final Uri uri;

    public MediaSource(boolean isVideo, boolean isPrivate, Uri uri) {
        this.isVideo = isVideo;
        this.isPrivate = isPrivate;
        this.uri = uri;
    }

    /** A source given by URL; a null URL gives a source without a URI. */
    public MediaSource(boolean isVideo, boolean isPrivate, String url) {
        this(isVideo, isPrivate, url != null ? Uri.parse(url) : null);
    }
}
