package com.dalnera.creation.capture.quickcapture.text;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.dalnera.ui.text.ShowLocationEvent;

/**
 * Gives a text overlay's text (or hint) the colour of a style: one colour span over the whole
 * text, replacing the one an earlier call placed. Spans of other kinds (mentions, emphasis) stay
 * and are drawn over it.
 */
public final class StyleApplier {
    private StyleApplier() {
    }

    public static void apply(ShowLocationEvent style, Spannable text, Context context) {
        for (StyleColorSpan span : text.getSpans(0, text.length(), StyleColorSpan.class)) {
            text.removeSpan(span);
        }
        // Inclusive at both ends, so text typed later takes the colour too.
        text.setSpan(new StyleColorSpan(style.color), 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE | Spannable.SPAN_PRIORITY);
    }

    /** The colour span this class places; kept apart from other colour spans by its class. */
    static final class StyleColorSpan extends ForegroundColorSpan {
        StyleColorSpan(int color) {
            super(color);
        }
    }
}
