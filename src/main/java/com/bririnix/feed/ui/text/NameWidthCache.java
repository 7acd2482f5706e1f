package com.bririnix.feed.ui.text;

/**
 * The width that feed headers leave for the profile name, measured once on the first laid-out
 * header (NameWidthPreDrawListener); 0 until then.
 */
public final class NameWidthCache {
    private static final NameWidthCache INSTANCE = new NameWidthCache();

    public int maxWidth;

    public static NameWidthCache getInstance() {
        return INSTANCE;
    }
}
