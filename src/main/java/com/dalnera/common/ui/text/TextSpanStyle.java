package com.dalnera.common.ui.text;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** Shows a sponsor's name in a sponsor label in bold. */
public final class TextSpanStyle extends StyleSpan {
    public TextSpanStyle() {
        super(Typeface.BOLD);
    }
}
