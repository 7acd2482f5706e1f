package com.dalnera.common.util;

import android.content.res.Resources;
import android.graphics.Typeface;

/**
 * The typefaces of the app's labels and titles: labels in the medium-weight sans serif, titles
 * in bold.
 */
public final class TypefaceUtils {
    private static Typeface medium;
    private static Typeface title;

    private TypefaceUtils() {
    }

    /** The medium-weight sans serif of labels and buttons. */
    public static synchronized Typeface getTypeface() {
        if (medium == null) {
            medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        return medium;
    }

    public static Typeface getTypeface(Resources resources) {
        return getTypeface();
    }

    public static synchronized Typeface getTitleTypeface() {
        if (title == null) {
            title = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        }
        return title;
    }
}
