package com.dalnera.ui.text;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dalnera.model.hashtag.Hashtag;

/**
 * Colours a hashtag picked for an edited text and remembers it (hashtag); a text overlay keeps
 * these spans when its text is carried over to the drawable. {@link #wrap} finds the span of a
 * given type over a text.
 */
public class HashtagSpan extends ForegroundColorSpan {
    public final Hashtag hashtag;

    public HashtagSpan(Hashtag hashtag, int color) {
        super(color);
        this.hashtag = hashtag;
    }

    /** The first span of the given type in the text, or null when it has none. */
    public static <T> T wrap(Spanned text, Class<T> type) {
        T[] spans = text.getSpans(0, text.length(), type);
        return spans.length == 0 ? null : spans[0];
    }
}
