package com.dalnera.common.ui.text;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** Shows a survey question's title in bold. */
public final class TitleSpan extends StyleSpan {
    public TitleSpan() {
        super(Typeface.BOLD);
    }
}
