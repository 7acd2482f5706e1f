package com.bririnix.feed.items;

/**
 * Whether a media item is being promoted: the server's boost status for its owner (its
 * "boost_status"): not promoted, waiting for review, promoted, refused, or a promotion that ended.
 */
public enum MediaBoostStatus {
    UNKNOWN,
    NOT_BOOSTED,
    PENDING,
    BOOSTED,
    NOT_APPROVED,
    FINISHED,
    UNAVAILABLE;

    /** The status for the server's value; UNKNOWN for null or an unknown value. */
    public static MediaBoostStatus fromServerValue(String value) {
        for (MediaBoostStatus status : values()) {
            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
