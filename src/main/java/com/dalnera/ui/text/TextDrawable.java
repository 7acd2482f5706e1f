package com.dalnera.ui.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text sticker: styled text laid out in lines no wider than maxWidth and drawn centred in the
 * drawable's bounds. Spans set on text (colours, emphasis, formats) show at the next draw; a change
 * of size, spacing, font or width is laid out again at once, or by layout() after maxWidth is set.
 */
public class TextDrawable extends Drawable {
    /** The text as drawn; spans may be set on it directly, followed by invalidateSelf(). */
    public Editable text = new SpannableStringBuilder();
    public int maxWidth;
    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float lineSpacingExtra;
    private float lineSpacingMultiplier = 1.0f;
    private Typeface fallbackTypeface;
    private int boxWidth;
    private int boxHeight;
    private StaticLayout layout;

    public TextDrawable(Context context, int maxWidth) {
        this.context = context;
        this.maxWidth = maxWidth;
    }

    /** Sets the defaults (white text of 24 sp) and lays the empty text out. */
    public void initialize() {
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24.0f,
                this.context.getResources().getDisplayMetrics()));
        if (this.paint.getTypeface() == null && this.fallbackTypeface != null) {
            this.paint.setTypeface(this.fallbackTypeface);
        }
        layout();
    }

    public void setText(CharSequence text) {
        this.text = text instanceof Editable ? (Editable) text : new SpannableStringBuilder(text);
        layout();
    }

    public void setTypeface(Typeface typeface) {
        this.paint.setTypeface(typeface);
        layout();
    }

    /** The font used where no other one has been set (older systems without the default font). */
    public void setFallbackTypeface(Typeface typeface) {
        this.fallbackTypeface = typeface;
        if (this.paint.getTypeface() == null) {
            this.paint.setTypeface(typeface);
            layout();
        }
    }

    public void setTextSize(float size) {
        this.paint.setTextSize(size);
        layout();
    }

    public void setTextColour(int colour) {
        this.paint.setColor(colour);
        invalidateSelf();
    }

    public void setLineSpacing(float extra, float multiplier) {
        this.lineSpacingExtra = extra;
        this.lineSpacingMultiplier = multiplier;
        layout();
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout();
    }

    /** The same as setAlignment: how the lines line up within the text's width. */
    public void setGravity(Layout.Alignment alignment) {
        setAlignment(alignment);
    }

    /** The smallest size the drawable reports, whatever its text. */
    public void setBoxSize(int width, int height) {
        this.boxWidth = width;
        this.boxHeight = height;
    }

    /** Breaks the text into lines again, up to maxWidth, the widest line giving the width. */
    public void layout() {
        int width = Math.max(1, this.maxWidth);
        float widest = 0.0f;
        StaticLayout measure = new StaticLayout(this.text, this.paint, width, this.alignment,
                this.lineSpacingMultiplier, this.lineSpacingExtra, false);
        for (int i = 0; i < measure.getLineCount(); i++) {
            widest = Math.max(widest, measure.getLineWidth(i));
        }
        int lineWidth = Math.max(1, Math.min(width, (int) Math.ceil(widest)));
        this.layout = new StaticLayout(this.text, this.paint, lineWidth, this.alignment,
                this.lineSpacingMultiplier, this.lineSpacingExtra, false);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.max(this.boxWidth, this.layout == null ? 0 : this.layout.getWidth());
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.max(this.boxHeight, this.layout == null ? 0 : this.layout.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.layout == null) {
            return;
        }
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.exactCenterX() - this.layout.getWidth() / 2.0f,
                bounds.exactCenterY() - this.layout.getHeight() / 2.0f);
        this.layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
