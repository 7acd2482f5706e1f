package com.dalnera.ui.text;

import android.graphics.Typeface;

/**
 * The typeface of the app's bold labels (badges, text format names): the system's bold sans serif.
 */
public final class TypefaceUtil {
    private TypefaceUtil() {
    }

    public static Typeface getTypeface() {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }
}
