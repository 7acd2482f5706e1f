package com.dalnera.ui.widget.spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A loading spinner: an ImageView whose background and image turn round its centre, one turn a
 * second, while it is shown.
 */
public class SpinnerImageView extends ImageView {
    private static final long TURN_MS = 1000;

    public SpinnerImageView(Context context) {
        super(context);
    }

    public SpinnerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.rotate(360f * (SystemClock.uptimeMillis() % TURN_MS) / TURN_MS, getWidth() / 2f, getHeight() / 2f);
        super.draw(canvas);
        canvas.restoreToCount(save);
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
