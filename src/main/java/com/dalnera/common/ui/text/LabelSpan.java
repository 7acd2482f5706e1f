package com.dalnera.common.ui.text;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** Keeps a secondary label (the music track under a sponsor's label) in the regular weight, whatever the text around it. */
public final class LabelSpan extends StyleSpan {
    public LabelSpan() {
        super(Typeface.NORMAL);
    }
}
