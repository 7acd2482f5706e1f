package com.dalnera.ui.widget.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * One page of colour swatches in a row along the bottom of the page. A tap on a swatch tells the
 * listener its colour; only touches on the row are the palette's (handlesTouchAt), so the pager
 * holding it can take the others.
 */
public class ColourPalette extends View {
    private int[] colours = new int[0];
    private ColourSelectionListener listener;
    private int selected = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColourPalette(Context context) {
        super(context);
    }

    public ColourPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColours(int[] colours, ColourSelectionListener listener) {
        this.colours = colours;
        this.listener = listener;
        invalidate();
    }

    private float swatchSize() {
        return this.colours.length == 0 ? 0.0f : Math.min(getHeight(), (float) getWidth() / this.colours.length);
    }

    /** Whether y (in the palette's coordinates) falls on the row of swatches. */
    public boolean handlesTouchAt(float y) {
        return y >= getHeight() - swatchSize() && y <= getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!handlesTouchAt(event.getY()) || this.colours.length == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = Math.max(0, Math.min(this.colours.length - 1, (int) (event.getX() / ((float) getWidth() / this.colours.length))));
            this.selected = index;
            invalidate();
            if (this.listener != null) {
                this.listener.onColourSelected(this.colours[index]);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = swatchSize();
        float cell = this.colours.length == 0 ? 0.0f : (float) getWidth() / this.colours.length;
        float cy = getHeight() - size / 2.0f;
        for (int i = 0; i < this.colours.length; i++) {
            float cx = cell * i + cell / 2.0f;
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, size * (i == this.selected ? 0.45f : 0.38f), this.paint);
            this.paint.setColor(this.colours[i]);
            canvas.drawCircle(cx, cy, size * 0.32f, this.paint);
        }
    }
}
