package com.bririnix.reels.text;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.EditText;

import com.dalnera.common.util.TypefaceUtils;
import com.dalnera.creation.capture.sticker.colors.GradientColors;
import com.dalnera.creation.capture.sticker.gradient.StickerGradient;
import com.dalnera.ui.text.GradientSpan;

/**
 * Text set-up shared by the story stickers' edit fields (the poll sticker's question and options).
 */
public final class StickerTextUtil {
    private StickerTextUtil() {
    }

    /** The poll question: the app's typeface, centred in the sticker. */
    public static void setUpQuestionEdit(EditText questionEdit) {
        questionEdit.setTypeface(TypefaceUtils.getTypeface(questionEdit.getResources()));
        questionEdit.setGravity(Gravity.CENTER);
    }

    /**
     * The text coloured with the sticker's gradient. The span covers the ends as well, so what is
     * typed into an edit field that starts with it takes the gradient too.
     */
    public static Spannable withGradient(String text, StickerGradient gradient) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        GradientSpan span = new GradientSpan(GradientColors.forGradient(gradient), gradient, new TextPaint());
        span.applyTo(spannable);
        spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }
}
