/*
 * Applies a TextStyle to editable text by setting letter case, a font span, per-line text size
 * spans and a marker span that holds the style itself. For one format kind the text is upper-cased
 * and each originally lowercase letter is marked with LowerCaseSpan, so LowerCaseText can restore
 * it when another kind is applied. Line sizing lays the text out at the minimum size, then fits
 * each line separately with the shared TextMeasurer paint. applyTextStyle runs the primary and
 * mention styling on a TextDrawable and writes the result back.
 */
package com.dalnera.creation.capture.quickcapture.text;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;

import com.bririnix.locale.LocaleUtils;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.StringUtils;
import com.dalnera.ui.text.TextSpans;
import com.dalnera.ui.text.LowerCaseSpan;
import com.dalnera.ui.text.MentionClickEvent;
import com.dalnera.ui.text.TextDrawable;
import com.dalnera.ui.text.TextSizeSpan;
import com.dalnera.ui.text.TextSizing;
import com.dalnera.ui.text.TextSettings;
import com.dalnera.ui.text.TextStyle;

/** Methods for applying formatting to Editables. */
public final class TextFormatter {
    /** Assumes a CharSequence is an Editable, wrapping it if necessary. */
    public static Editable toEditable(CharSequence text) {
        // Null stays null. A non-editable sequence is copied into a SpannableStringBuilder, so
        // edits reach the caller only through the returned object.
        if (text == null) {
            return null;
        } else if (text instanceof Editable) {
            return (Editable) text;
        } else {
            return new SpannableStringBuilder(text);
        }
    }

    /** Applies the format to the text in the given sticker. */
    public static void applyTextStyle(TextSettings state, Context context,
            TextDrawable text) {
        Editable editableText = toEditable(text.text);
        if (editableText != null) {
            StyleApplier.apply(state.primaryStyle, editableText, context);
            SpanToggles.updateSpanStyle(state.mentionStyle, editableText);
            // The text is set back because toEditable may have returned a copy rather than the
            // drawable's own text.
            text.setText(editableText);
            text.invalidateSelf();
        }
    }

    /** Applies the format to the given text. */
    public static void applyFormat(TextStyle format, Context context, Editable editable,
            Paint fontPaint) {
        // If the target format is not in CAPS, lowercase any capitalized letters in the base text
        switch (FormatKindSwitch.cases[format.kind - 1]) {
            case 1:
                // Finds the first and last lowercase characters, and text with none is left alone.
                // Example: "aBc" gives bounds 0 and 2.
                int firstLowerBound = -1;
                int lastLowerBound = -1;
                for (int i = 0; i < editable.length(); i++) {
                    if (Character.isLowerCase(editable.charAt(i))) {
                        firstLowerBound = i;
                        break;
                    }
                }
                if (firstLowerBound != -1) {
                    for (int i = editable.length() - 1; i >= firstLowerBound; i--) {
                        if (Character.isLowerCase(editable.charAt(i))) {
                            lastLowerBound = i;
                            break;
                        }
                    }
                }
                if (firstLowerBound != -1) {
                    // With exactly one lowercase character only that character is replaced and
                    // marked, which leaves other spans in place; "ABc" becomes "ABC" with a
                    // LowerCaseSpan on index 2.
                    if (firstLowerBound == lastLowerBound) {
                        editable.replace(firstLowerBound, firstLowerBound + 1,
                                "" + Character.toUpperCase(editable.charAt(firstLowerBound)));
                        editable.setSpan(new LowerCaseSpan(), firstLowerBound, firstLowerBound + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        char[] upperChars = editable.toString().toCharArray();
                        for (int i = 0; i < upperChars.length; i++) {
                            // Each char is upper-cased on its own. When the locale mapping yields
                            // more than one char, as "ß" gives "SS", the single-char fallback
                            // keeps the length, so the copied span offsets stay valid.
                            String upperChar = String.valueOf(upperChars[i])
                                    .toUpperCase(LocaleUtils.getCurrentLocale());
                            upperChars[i] = upperChar.length() == 1
                                    ? upperChar.charAt(0) : Character.toUpperCase(upperChars[i]);
                        }
                        String upperString = new String(upperChars);
                        SpannableStringBuilder upperCaseText = new SpannableStringBuilder(upperString);
                        // Existing spans are copied onto the upper-case copy before it replaces
                        // the whole editable.
                        TextSpans.copySpans(editable, upperCaseText, Object.class);
                        // Only characters that were lowercase get a mark; for "aBc" indices 0 and
                        // 2 are marked but B is not, so restoring leaves B upper-case.
                        for (int i = firstLowerBound; i <= lastLowerBound; i++) {
                            if (Character.isLowerCase(editable.charAt(i))) {
                                upperCaseText.setSpan(new LowerCaseSpan(), i, i + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        editable.replace(0, editable.length(), upperCaseText);
                    }
                }
                break;
            default:
                // Other kinds lowercase each marked character again and remove its mark.
                LowerCaseText.lowerCaseSpans(editable);
                break;
        }

        MentionClickEvent mentionSpan = TextSpans
                .getSpan(editable, MentionClickEvent.class);
        // The font span is replaced only when missing or when its font id differs, so repeated
        // calls with one format keep the same span.
        if (mentionSpan == null || mentionSpan.fontId != format.fontId) {
            TextSpans.removeSpans(editable, new Class[]{MentionClickEvent.class});
            editable.setSpan(new MentionClickEvent(context, format.fontId), 0, editable.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Size spans are always cleared, and only the line-sizing kind adds new ones.
        TextSpans.removeSpans(editable, new Class[]{TextSizeSpan.class});

        // Formats that adjust their lines get a separate text size for every line
        switch (SizingKindSwitch.cases[format.sizing.kind - 1]) {
            case 1:
                TextSizing sizing = format.sizing;
                int minTextSize = context.getResources().getDimensionPixelSize(sizing.minSizeRes);
                TextSizing textSizing = format.sizing;
                int maxTextSize = context.getResources().getDimensionPixelSize(textSizing.maxSizeRes);
                int maxLineWidth = (int) (format.sizing.scale * DisplayUtil.getScreenWidth(context));

                String text = editable.toString();
                // TextMeasurer.paint is shared static state, so it is reset from the given paint
                // and the current font span before each measurement.
                TextMeasurer.paint.set(fontPaint);
                MentionClickEvent fontSpan = TextSpans.getSpan(editable, MentionClickEvent.class);
                if (fontSpan != null) {
                    TextMeasurer.paint.setTypeface(fontSpan.typeface());
                }

                TextMeasurer.paint.setLinearText(true);
                TextMeasurer.paint.setSubpixelText(true);
                TextMeasurer.paint.setTextSize(minTextSize);

                // Line breaks are computed at the minimum text size and the scaled screen width,
                // and each resulting line is then sized on its own.
                Layout layout = new StaticLayout(text, TextMeasurer.paint, maxLineWidth,
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
                for (int i = 0; i < layout.getLineCount(); i++) {
                    int lineStart = layout.getLineStart(i);
                    int lineEnd = layout.getLineEnd(i);
                    // Newlines are stripped so that only visible characters are measured.
                    String line = text.substring(lineStart, lineEnd).replace("\n", "");
                    float textSize;
                    if (StringUtils.getPattern().matcher(line).find()) {
                        // Lines matching the StringUtils pattern may grow to the larger of the two
                        // sizes, capped at 160 (240 / 1.5); min 40 with max 200 gives 160, and max
                        // 100 gives 100.
                        float expandedMaxTextSize = (float) Math.min(
                                Math.max((double) (maxTextSize), (double) minTextSize), 240 / 1.5d);
                        textSize = TextMeasurer.measure(line, minTextSize, (int) expandedMaxTextSize, maxLineWidth);
                    } else {
                        textSize = TextMeasurer.measure(line, minTextSize, maxTextSize, maxLineWidth);
                    }
                    // INCLUSIVE_EXCLUSIVE lets text typed at a line's start take that line's size.
                    editable.setSpan(new TextSizeSpan(textSize), lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                break;
            default:
                break;
        }

        // The format object itself is the marker span and is compared by identity, so an equal but
        // different instance is still replaced.
        if (format != TextSpans.getSpan(editable, TextStyle.class)) {
            TextSpans.removeSpans(editable, new Class[]{TextStyle.class});
            editable.setSpan(format, 0, editable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }
}
