package com.bririnix.reels.model;

/**
 * The badge drawn on a reel's avatar, kept as ints numbered from 1 in the order values() gives
 * them (ReelBrandingBadgeView reads slot value - 1): none, or the icon of a location, hashtag,
 * sticker or paid-partnership (PBIA) reel, or the sponsored mark.
 */
public final class ReelBadgeType {
    public static final int NONE = 1;
    public static final int LOCATION = 2;
    public static final int HASHTAG = 3;
    public static final int STICKER = 4;
    public static final int PBIA = 5;
    public static final int SPONSORED = 6;

    private ReelBadgeType() {
    }

    public static int[] values() {
        return new int[]{NONE, LOCATION, HASHTAG, STICKER, PBIA, SPONSORED};
    }
}
