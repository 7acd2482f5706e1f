package com.dalnera.creation.capture.quickcapture.text;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import com.dalnera.ui.text.LowerCaseSpan;

/** Utility methods for restoring characters that were upper-cased and marked with a span. */
public final class LowerCaseText {
    /** Return a version of the given CharSequence with the marked characters lowercased again. */
    public static String toLowerCaseText(CharSequence text) {
        // Works on a copy, so the caller's text is not modified.
        SpannableStringBuilder editable = new SpannableStringBuilder(text);
        lowerCaseSpans(editable);
        return editable.toString();
    }

    /**
     * Each LowerCaseSpan marks one character. Swapping one character for one keeps later span
     * offsets valid. Removing the span first means it is not processed twice.
     */
    static void lowerCaseSpans(Editable editable) {
        for (LowerCaseSpan span : editable.getSpans(0, editable.length(), LowerCaseSpan.class)) {
            int start = editable.getSpanStart(span);
            editable.removeSpan(span);
            editable.replace(start, start + 1, "" + Character.toLowerCase(editable.charAt(start)));
        }
    }
}
