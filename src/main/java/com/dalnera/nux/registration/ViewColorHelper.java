/*
 * Static helpers that recolour registration views from a colour resource: image tint, text colour,
 * compound drawables, a SearchEditText clear button, and the style or custom spans of a text.
 */
package com.dalnera.nux.registration;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.ui.text.CustomSpan;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

public final class ViewColorHelper {

    public static void tintImage(ImageView imageView, int colorResId) {
        imageView.setColorFilter(ColorFilters.forColor(imageView.getResources().getColor(colorResId)));
    }

    public static void tintSpans(TextView textView, int colorResId) {
        // The text must already be a Spanned, since the cast comes before the null check.
        Spanned spanned = (Spanned) textView.getText();
        if (spanned != null) {
            // Works on a copy and sets it back at the end, so the view is updated once.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
            // Only StyleSpan and CustomSpan ranges are recoloured; the rest of the text keeps its
            // colour.
            applySpanColor(spanned.getSpans(0, textView.getText().length(), StyleSpan.class), spanned, textView, colorResId, spannableStringBuilder);
            applySpanColor(spanned.getSpans(0, textView.getText().length(), CustomSpan.class), spanned, textView, colorResId, spannableStringBuilder);
            textView.setText(spannableStringBuilder);
        }
    }

    public static void tintClearButton(SearchEditText searchEditText) {
        searchEditText.setClearButtonColorFilter(ColorFilters.forColor(searchEditText.getResources().getColor(R.color.grey_5)));
    }

    private static void applySpanColor(Object[] spans, Spanned spanned, TextView textView, int colorResId, SpannableStringBuilder spannableStringBuilder) {
        for (int index = 0; index < spans.length; index++) {
            Object span = spans[index];
            int spanStart = spanned.getSpanStart(span);
            int spanEnd = spanned.getSpanEnd(span);
            // Each span is set again at its range with exclusive flags, and a ForegroundColorSpan
            // is laid over the same range. Example: a StyleSpan over 6..11 of "Hello world"
            // colours "world" and leaves "Hello " unchanged.
            spannableStringBuilder.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(textView.getResources().getColor(colorResId)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void tintCompoundDrawables(TextView textView, int colorResId) {
        ColorFilter filter = ColorFilters.forColor(textView.getResources().getColor(colorResId));
        // Index 0 is the left drawable; mutate gives this view its own drawable state, so tinting
        // does not reach other users of the same drawable resource.
        Drawable drawable = textView.getCompoundDrawables()[0];
        if (drawable != null) {
            drawable.mutate().setColorFilter(filter);
        }
        // Index 0 of the relative set is the start drawable, which covers drawables set as
        // start/end instead of left/right.
        Drawable relativeDrawable = textView.getCompoundDrawablesRelative()[0];
        if (relativeDrawable != null) {
            relativeDrawable.mutate().setColorFilter(filter);
        }
    }

    /** Gives the text, and its compound drawables, the colour of the resource. */
    public static void applyTextColor(TextView textView, int colorResId) {
        textView.setTextColor(textView.getResources().getColor(colorResId));
        tintCompoundDrawables(textView, colorResId);
    }
}
