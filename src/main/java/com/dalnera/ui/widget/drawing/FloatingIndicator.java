package com.dalnera.ui.widget.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the brush size while it is being changed: a white dot, as wide as the view, with a dark
 * rim so it shows on light media too.
 */
public class FloatingIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingIndicator(Context context) {
        super(context);
    }

    public FloatingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        this.paint.setColor(0x66000000);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, this.paint);
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius * 0.85f, this.paint);
    }
}
