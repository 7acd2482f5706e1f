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
    private static final android.graphics.Paint FAILED_PAINT = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

    static {
        FAILED_PAINT.setColor(0xFFED4956);
        FAILED_PAINT.setStrokeWidth(4.0f);
    }

    private LoadingState state = LoadingState.LOADING;

    public SpinnerImageView(Context context) {
        super(context);
    }

    public SpinnerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * LOADING shows the spinner turning, FAILED shows it still and struck (a tap on it can retry),
     * LOADED and GONE hide it.
     */
    public void setLoadingState(LoadingState state) {
        this.state = state;
        setVisibility(state == LoadingState.LOADING || state == LoadingState.FAILED ? VISIBLE : GONE);
        setImageAlpha(state == LoadingState.FAILED ? 128 : 255);
        setActivated(state == LoadingState.FAILED);
        invalidate();
    }

    /** The same as setLoadingState. */
    public void setLoadingStatus(LoadingState state) {
        setLoadingState(state);
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.state == LoadingState.FAILED) {
            super.draw(canvas);
            canvas.drawLine(0, getHeight(), getWidth(), 0, FAILED_PAINT);
            return;
        }
        int save = canvas.save();
        canvas.rotate(360f * (SystemClock.uptimeMillis() % TURN_MS) / TURN_MS, getWidth() / 2f, getHeight() / 2f);
        super.draw(canvas);
        canvas.restoreToCount(save);
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
