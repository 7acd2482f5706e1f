package com.bririnix.canvas.document.fonts;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The fonts a canvas document may name for its text, by name; a name not listed falls back to
 * the default face where the text is drawn.
 */
public final class FontRegistry {
    public static final Map<String, Typeface> typefaces = new HashMap<>();

    static {
        typefaces.put("sans-serif", Typeface.SANS_SERIF);
        typefaces.put("sans-serif-bold", Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        typefaces.put("sans-serif-light", Typeface.create("sans-serif-light", Typeface.NORMAL));
        typefaces.put("sans-serif-medium", Typeface.create("sans-serif-medium", Typeface.NORMAL));
        typefaces.put("serif", Typeface.SERIF);
        typefaces.put("serif-bold", Typeface.create(Typeface.SERIF, Typeface.BOLD));
        typefaces.put("monospace", Typeface.MONOSPACE);
    }

    private FontRegistry() {
    }
}
