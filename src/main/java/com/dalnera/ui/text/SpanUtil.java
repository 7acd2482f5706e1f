package com.dalnera.ui.text;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Puts a span (a link, a style) on a part of a text, and copies a text with only some kinds of its
 * spans.
 */
public final class SpanUtil {
    private SpanUtil() {
    }

    /**
     * Sets {@code span} on the first occurrence of {@code part} in {@code text}, and returns the
     * text. A part that the text does not hold leaves it as it is.
     */
    public static SpannableStringBuilder applySpan(String part, SpannableStringBuilder text, Object span) {
        int start = text.toString().indexOf(part);
        if (start >= 0) {
            text.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** A copy of the text that keeps, of its spans, only those of the given kinds. */
    public static Editable copySpans(CharSequence source, Class<?>[] kinds) {
        SpannableStringBuilder copy = new SpannableStringBuilder(source.toString());
        if (source instanceof Spanned) {
            Spanned spanned = (Spanned) source;
            for (Class<?> kind : kinds) {
                for (Object span : spanned.getSpans(0, spanned.length(), kind)) {
                    copy.setSpan(span, spanned.getSpanStart(span), spanned.getSpanEnd(span), spanned.getSpanFlags(span));
                }
            }
        }
        return copy;
    }
}
