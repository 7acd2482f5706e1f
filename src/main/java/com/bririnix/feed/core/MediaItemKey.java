package com.bririnix.feed.core;

/** A media as a feed row shows it: the media's id and the row's position in the list. */
public final class MediaItemKey {
    public final String mediaId;
    public final int position;

    public MediaItemKey(String mediaId, int position) {
        this.mediaId = mediaId;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MediaItemKey)) {
            return false;
        }
        MediaItemKey key = (MediaItemKey) other;
        return this.position == key.position && (this.mediaId == null ? key.mediaId == null : this.mediaId.equals(key.mediaId));
    }

    @Override
    public int hashCode() {
        return 31 * (this.mediaId == null ? 0 : this.mediaId.hashCode()) + this.position;
    }
}
