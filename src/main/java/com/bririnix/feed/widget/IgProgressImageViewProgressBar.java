/*
 * Draws a progress bar rotated 270 degrees about its center and sizes it to its drawable.
 * onMeasure ignores the parent's measure specs and uses the progress drawable's intrinsic width
 * and height. All three constructors only forward to ProgressBar.
 */
package com.bririnix.feed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class IgProgressImageViewProgressBar extends ProgressBar {
    public IgProgressImageViewProgressBar(Context context) {
        super(context);
    }

    public IgProgressImageViewProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IgProgressImageViewProgressBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // save and restore bracket the rotation so it does not carry into later drawing on the
        // same canvas.
        canvas.rotate(270.0f, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
        super.onDraw(canvas);
        canvas.restore();
    }

    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable progressDrawable = getProgressDrawable();
        // A drawable without an intrinsic size reports -1 here.
        setMeasuredDimension(progressDrawable.getIntrinsicWidth(), progressDrawable.getIntrinsicHeight());
    }
}
