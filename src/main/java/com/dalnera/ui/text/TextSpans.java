package com.dalnera.ui.text;

import android.text.Spannable;
import android.text.Spanned;

/**
 * Finds, removes and copies the spans of one kind on a text.
 */
public final class TextSpans {
    private TextSpans() {
    }

    /** The first span of the kind anywhere on the text, or null (also for a null or plain text). */
    public static <T> T getSpan(CharSequence text, Class<T> kind) {
        if (!(text instanceof Spanned)) {
            return null;
        }
        T[] spans = ((Spanned) text).getSpans(0, text.length(), kind);
        return spans.length > 0 ? spans[0] : null;
    }

    /** Removes every span of the given kinds from the whole text. */
    public static void removeSpans(Spannable text, Class<?>[] kinds) {
        for (Class<?> kind : kinds) {
            for (Object span : text.getSpans(0, text.length(), kind)) {
                text.removeSpan(span);
            }
        }
    }

    /**
     * Sets every span of the kind on source over the same range of target, with the same flags;
     * target must be at least as long as each span's end.
     */
    public static void copySpans(Spanned source, Spannable target, Class<?> kind) {
        for (Object span : source.getSpans(0, source.length(), kind)) {
            target.setSpan(span, source.getSpanStart(span), source.getSpanEnd(span), source.getSpanFlags(span));
        }
    }
}
