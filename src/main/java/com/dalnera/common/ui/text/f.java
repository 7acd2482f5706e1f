package com.dalnera.common.ui.text;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * A span that sets its text in bold, as names are within a line of plain text.
 */
public final class f extends StyleSpan {
    public f() {
        super(Typeface.BOLD);
    }
}
