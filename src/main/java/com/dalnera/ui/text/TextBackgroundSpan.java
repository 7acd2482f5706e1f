package com.dalnera.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.style.LineBackgroundSpan;
import android.view.ViewTreeObserver;

import com.bririnix.android.R;

/**
 * The block of colour behind each line of a text overlay, with rounded corners and padding around
 * the line's letters. It is also the field's pre-draw listener: before each draw it measures the
 * lines again from the field's layout, so the blocks follow the text as it is typed. The field keeps
 * the listener in its tag under TAG_KEY.
 */
public final class TextBackgroundSpan implements LineBackgroundSpan, ViewTreeObserver.OnPreDrawListener {
    public static final int TAG_KEY = R.id.text_background_span;

    public final int color;
    private final Layout layout;
    private final float horizontalPadding;
    private final float verticalPadding;
    private final float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] lineLeft = new float[0];
    private float[] lineRight = new float[0];

    public TextBackgroundSpan(int color, Layout layout, float horizontalPadding, float verticalPadding, float cornerRadius) {
        this.color = color;
        this.layout = layout;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.cornerRadius = cornerRadius;
        this.paint.setColor(color);
        measureLines();
    }

    /** Reads the horizontal extent of the letters of every line from the layout. */
    private void measureLines() {
        int count = this.layout.getLineCount();
        if (this.lineLeft.length != count) {
            this.lineLeft = new float[count];
            this.lineRight = new float[count];
        }
        for (int i = 0; i < count; i++) {
            this.lineLeft[i] = this.layout.getLineLeft(i);
            this.lineRight[i] = this.layout.getLineRight(i);
        }
    }

    @Override
    public boolean onPreDraw() {
        measureLines();
        return true;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint p, int left, int right, int top, int baseline, int bottom,
            CharSequence text, int start, int end, int lineNumber) {
        // A line of blanks only gets no block.
        if (lineNumber >= this.lineLeft.length || text.subSequence(start, end).toString().trim().isEmpty()) {
            return;
        }
        RectF rect = new RectF(this.lineLeft[lineNumber] - this.horizontalPadding, top - this.verticalPadding,
                this.lineRight[lineNumber] + this.horizontalPadding, bottom + this.verticalPadding);
        canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, this.paint);
    }
}
