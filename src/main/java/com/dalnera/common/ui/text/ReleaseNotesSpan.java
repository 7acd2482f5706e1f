package com.dalnera.common.ui.text;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** Shows the "Release notes" label of an update card in bold. */
public final class ReleaseNotesSpan extends StyleSpan {
    public ReleaseNotesSpan() {
        super(Typeface.BOLD);
    }
}
