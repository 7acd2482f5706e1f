package com.dalnera.business.ui;

/**
 * A header row above a media's list: its kind, the number of entries below it, and the code of
 * the media.
 */
public final class BusinessHeaderModel {
    public final BusinessHeaderType type;
    public final int count;
    public final String mediaCode;

    public BusinessHeaderModel(BusinessHeaderType type, int count, String mediaCode) {
        this.type = type;
        this.count = count;
        this.mediaCode = mediaCode;
    }
}
