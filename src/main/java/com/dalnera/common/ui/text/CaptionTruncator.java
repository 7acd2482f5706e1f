package com.dalnera.common.ui.text;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;

/**
 * Cuts a caption so that it fits a number of lines. The text is laid out after a prefix (the
 * author's name) with the given params; when it needs more lines, the longest start of it that
 * still leaves room for the ellipsis on the last line is returned, without the ellipsis, which the
 * caller appends (often as a "more" link).
 */
public final class CaptionTruncator {
    private CaptionTruncator() {
    }

    /**
     * Returns {@code text} itself when prefix and text fit in {@code maxLines}; else its cut start,
     * with trailing blanks dropped. With {@code wholeWords} the cut goes back to the last blank,
     * so no word is split (unless the first word alone is too long).
     */
    public static CharSequence truncate(CharSequence prefix, CharSequence text, CharSequence ellipsis,
                                        int maxLines, TextLayoutParams params, boolean wholeWords) {
        if (lineCount(params, prefix, text, "") <= maxLines) {
            return text;
        }
        int low = 0;
        int high = text.length();
        // The largest cut whose text, followed by the ellipsis, still fits.
        while (low < high) {
            int mid = (low + high + 1) / 2;
            if (lineCount(params, prefix, text.subSequence(0, mid), ellipsis) <= maxLines) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        int end = low;
        if (wholeWords && end < text.length() && !Character.isWhitespace(text.charAt(end))) {
            int blank = end;
            while (blank > 0 && !Character.isWhitespace(text.charAt(blank - 1))) {
                blank--;
            }
            if (blank > 0) {
                end = blank;
            }
        }
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    private static int lineCount(TextLayoutParams params, CharSequence prefix, CharSequence text,
                                 CharSequence ellipsis) {
        SpannableStringBuilder all = new SpannableStringBuilder(prefix).append(text).append(ellipsis);
        StaticLayout layout = new StaticLayout(all, params.paint, Math.max(0, params.width),
                Layout.Alignment.ALIGN_NORMAL, params.spacingMult, params.spacingAdd, params.includePad);
        return layout.getLineCount();
    }
}
