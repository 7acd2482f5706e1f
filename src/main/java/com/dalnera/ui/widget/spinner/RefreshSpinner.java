/*
 * Draws a 270-degree stroked arc whose start angle sweeps a full turn every second while the view
 * is attached, in the dark or light colour chosen by setDark. The animator exists only between
 * attach and detach, and each update stores the angle and redraws.
 */
package com.dalnera.ui.widget.spinner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A small turning arc shown while something loads; dark on light screens, light on dark ones. */
public class RefreshSpinner extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int size;
    private ValueAnimator spin;
    private float angle;

    public RefreshSpinner(Context context) {
        this(context, null);
    }

    public RefreshSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The default is a 24dp square, which onMeasure honours only as far as the parent's
        // measure specs allow.
        this.size = Math.round(24 * density);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2.5f * density);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        setDark(false);
    }

    public void setDark(boolean dark) {
        this.paint.setColor(dark ? 0xFF262626 : 0xFFFFFFFF);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(this.size, widthMeasureSpec), resolveSize(this.size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator is made on each attach because detach cancels and drops the old one;
        // linear timing keeps the rotation speed constant.
        this.spin = ValueAnimator.ofFloat(0f, 360f);
        this.spin.setDuration(1000);
        this.spin.setRepeatCount(ValueAnimator.INFINITE);
        this.spin.setInterpolator(new LinearInterpolator());
        this.spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        this.spin.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the update callbacks from invalidating a detached view.
        if (this.spin != null) {
            this.spin.cancel();
            this.spin = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the full stroke width keeps the stroke, which is centred on the oval's
        // edge, inside the view. For example, a 2.5px stroke in a 24px view gives an oval from 2.5
        // to 21.5.
        float inset = this.paint.getStrokeWidth();
        this.oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(this.oval, this.angle, 270f, false, this.paint);
    }
}
