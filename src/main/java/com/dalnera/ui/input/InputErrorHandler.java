/*
 * Filters typed or pasted text one code point at a time, dropping each code point that isEmoji
 * flags and keeping the rest in order. When anything was dropped, the subclass's onError gets the
 * localized message before the trimmed text replaces the input.
 */
package com.dalnera.ui.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.bririnix.android.R;

/**
 * Keeps emoji out of a name field as it is typed or pasted; when it drops any, onError hears the
 * message to show.
 */
public abstract class InputErrorHandler implements InputFilter {

    private final Context context;

    protected InputErrorHandler(Context context) {
        this.context = context;
    }

    /**
     * Counts as emoji any code point in the OTHER_SYMBOL category, a lone surrogate (getType
     * reports SURROGATE only for an unpaired half), or any code point in 0x1F000..0x1FAFF.
     */
    static boolean isEmoji(int codePoint) {
        int type = Character.getType(codePoint);
        return type == Character.OTHER_SYMBOL || type == Character.SURROGATE
                || (codePoint >= 0x1F000 && codePoint <= 0x1FAFF);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        int i = start;
        while (i < end) {
            // Reads a surrogate pair as one code point, so a two-char emoji is dropped whole; the
            // append clamps to end in case the pair's second half lies past it.
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                dropped = true;
            } else {
                kept.append(source, i, Math.min(end, i + length));
            }
            i += length;
        }
        // Null tells the framework to keep the source as it is, so input with nothing dropped is
        // neither copied nor stripped of its spans.
        if (!dropped) {
            return null;
        }
        onError(this.context.getString(R.string.full_name_emoji_not_allowed));
        return kept;
    }

    protected abstract void onError(String message);
}
