package com.dalnera.model.mediatype;

/**
 * The kind of a media item, with the integer that the server and the analytics events use for it.
 */
public enum MediaType {
    PHOTO(1),
    VIDEO(2),
    LIVE(4),
    CAROUSEL(8),
    AD_MAP(9);

    public final int value;

    MediaType(int value) {
        this.value = value;
    }
}
