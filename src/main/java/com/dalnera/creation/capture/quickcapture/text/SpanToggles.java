/*
 * Toggles and restyles emphasis spans on Spannable text, and attaches a whole-text caption span to
 * an EditText or TextDrawable. One experiment flag picks HashtagClickEvent or StyleSpan as the
 * span class in both toggleSpan and updateSpanStyle, so both methods only act on the same spans
 * while the flag has the same value. The caption span is added at most once per text, because it
 * is looked up first and only added when absent.
 */
package com.dalnera.creation.capture.quickcapture.text;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.text.HashtagClickEvent;
import com.dalnera.ui.text.TextSpans;
import com.dalnera.ui.text.TextDrawable;
import com.dalnera.ui.text.ShowCaptionEvent;
import com.dalnera.ui.text.ShowLocationEvent;
import com.dalnera.ui.text.StyleSpan;

/** Methods for toggling the default span. */
public final class SpanToggles {
    /**
     * Toggle the setting of a span.
     *
     * @param context the current context
     * @param editable the editable to change the span in
     */
    public static void toggleSpan(Context context, Spannable editable) {
        // Selection start is -1 when the text has no selection, and a collapsed cursor (start
        // equal to end) also counts as no selection.
        int selStart = Selection.getSelectionStart(editable);
        int selEnd = Selection.getSelectionEnd(editable);
        boolean hasSelection = selStart >= 0 && selStart != selEnd;

        // If there's no selection, default to the full set of text
        int start = hasSelection ? selStart : 0;
        // Example: a cursor at index 2 in "hello" gives the range 0 to 5, so the whole text is
        // toggled.
        int end = hasSelection ? selEnd : editable.length();

        if (AccessExperiments.textEmphasisUniverseEnabled.get().booleanValue()) {
            HashtagClickEvent[] spans = editable.getSpans(start, end, HashtagClickEvent.class);
            // Any span overlapping the range is removed whole, including parts outside the range;
            // a new span is added only when none overlap, so repeated calls alternate between on
            // and off.
            if (spans.length > 0) {
                for (HashtagClickEvent span : spans) {
                    editable.removeSpan(span);
                }
            } else {
                editable.setSpan(new HashtagClickEvent(context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            StyleSpan[] spans = editable.getSpans(start, end, StyleSpan.class);
            if (spans.length > 0) {
                for (StyleSpan span : spans) {
                    editable.removeSpan(span);
                }
            } else {
                editable.setSpan(new StyleSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Add the default span to the EditText. */
    public static void addSpanToEditText(EditText text) {
        Spannable editable = text.getText();
        // INCLUSIVE_INCLUSIVE lets the span grow as text is typed at either end, so the one span
        // keeps covering the whole text.
        if (TextSpans.getSpan(editable, ShowCaptionEvent.class) == null) {
            editable.setSpan(new ShowCaptionEvent(text), 0, editable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        text.invalidate();
    }

    /** Add the default span to the drawable. */
    public static void addSpanToDrawable(TextDrawable text) {
        Spannable editable = text.text;
        if (TextSpans.getSpan(editable, ShowCaptionEvent.class) == null) {
            editable.setSpan(new ShowCaptionEvent(text), 0, editable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        text.invalidateSelf();
    }

    /** Update the style spans of the text. */
    public static void updateSpanStyle(ShowLocationEvent sticker, Spannable text) {
        if (AccessExperiments.textEmphasisUniverseEnabled.get().booleanValue()) {
            for (HashtagClickEvent span : text.getSpans(0, text.length(), HashtagClickEvent.class)) {
                span.applyStyle(sticker);
            }
        } else {
            for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
                span.color = sticker.color;
            }
        }
    }
}
