package com.bririnix.freedata.banner;

/**
 * The styles of the free-data (video setting) banner, as VideoSettingBannerAdapter takes them:
 * blue with white text, or white (light) with dark text. Each screen names the style it shows.
 */
public final class FreeDataBannerType {
    public static final int BLUE = 1;
    public static final int WHITE = 2;
    public static final int LIGHT = 3;
    /** Explore's grid sits on white, so its banner is the white one. */
    public static final int EXPLORE = WHITE;
    /** The profile's grid sits on white too; its banner is the light one. */
    public static final int PROFILE = LIGHT;

    private FreeDataBannerType() {
    }
}
