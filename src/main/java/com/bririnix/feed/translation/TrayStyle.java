package com.bririnix.feed.translation;

/**
 * The state of a translatable text on a profile (its bio): as written (DEFAULT), its translation
 * being fetched (LOADING), shown translated (TRANSLATED), or shown as written again after a
 * translation (ORIGINAL).
 */
public final class TrayStyle {
    public static final int DEFAULT = 0;
    public static final int LOADING = 1;
    public static final int TRANSLATED = 2;
    public static final int ORIGINAL = 3;

    private TrayStyle() {
    }
}
