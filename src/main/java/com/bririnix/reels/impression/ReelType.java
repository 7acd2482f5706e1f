package com.bririnix.reels.impression;

/**
 * Whose reel a story action was taken in, logged as the event's reel_type: the viewer's own reel
 * or someone else's.
 */
public enum ReelType {
    SELF_REEL("self_reel"),
    REEL("reel");

    public final String code;

    ReelType(String code) {
        this.code = code;
    }
}
