package com.dalnera.ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * The font span of a text overlay: the whole text is drawn in the font of its format
 * ({@link TextStyle#fontId}: 0 classic, 1 modern, 2 neon, 3 typewriter), each one a system face.
 */
public final class MentionClickEvent extends MetricAffectingSpan {
    public final int fontId;

    public MentionClickEvent(Context context, int fontId) {
        this.fontId = fontId;
    }

    /** The typeface of the font. */
    public Typeface typeface() {
        switch (this.fontId) {
            case 1:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            case 2:
                return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
            case 3:
                return Typeface.MONOSPACE;
            default:
                return Typeface.DEFAULT;
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface());
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface());
    }
}
