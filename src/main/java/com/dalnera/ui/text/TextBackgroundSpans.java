package com.dalnera.ui.text;

import android.text.Layout;
import android.text.Spannable;

/**
 * Puts a background block behind the whole of a text overlay's text.
 */
public final class TextBackgroundSpans {
    private TextBackgroundSpans() {
    }

    /**
     * Sets a new TextBackgroundSpan of the colour over all of text and returns it, so the caller
     * can register it as the field's pre-draw listener.
     */
    public static TextBackgroundSpan create(Spannable text, int color, Layout layout, float horizontalPadding,
            float verticalPadding, float cornerRadius) {
        TextBackgroundSpan span = new TextBackgroundSpan(color, layout, horizontalPadding, verticalPadding, cornerRadius);
        text.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }
}
