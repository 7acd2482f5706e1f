package com.dalnera.ui.widget.gradientspinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.ui.widget.gradient.GradientHelper;

/**
 * The ring drawn around a story avatar: a gradient ring while the story is unseen (state 1), a
 * grey ring once seen (state 0) and a ring in the error colour when its upload failed (state 2).
 * While a story loads, the ring turns ({@link #startLoading}).
 */
public class GradientSpinner extends View {
    public static final int STATE_SEEN = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_ERROR = 2;
    /** The ring stands still. */
    public static final int ANIM_NONE = 0;
    /** The ring turns while a story loads. */
    public static final int ANIM_LOADING = 3;
    /** Turns per millisecond of a loading ring. */
    private static final float DEFAULT_SPEED = 1f / 1000;

    public int state = STATE_ACTIVE;
    /** 1 when the colours were set by the caller and must be kept on bind. */
    public int gradientMode;
    public final int[] gradientColors = new int[3];
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint plainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long animationStartTime;
    private int animMode = ANIM_NONE;
    /** How long the animation runs in milliseconds; -1 runs until stopped. */
    private int duration = -1;
    private float speed = DEFAULT_SPEED;
    private int errorColour = Color.RED;
    private int seenColour = Color.LTGRAY;

    public GradientSpinner(Context context) {
        this(context, null);
    }

    public GradientSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(2 * density);
        this.plainPaint.setStyle(Paint.Style.STROKE);
        this.plainPaint.setStrokeWidth(1 * density);
        GradientHelper.loadColors(context, attrs, R.style.GradientPatternStyle, this.gradientColors);
    }

    /** Paints the ring with the gradient of the given style (android:startColor ... endColor). */
    public void setGradientColors(int style) {
        GradientHelper.loadColors(getContext(), null, style, this.gradientColors);
        updateShader();
        invalidate();
    }

    public void setErrorColour(int colour) {
        this.errorColour = colour;
        invalidate();
    }

    /** One of STATE_SEEN, STATE_ACTIVE and STATE_ERROR. */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /** Turns the active ring for {@code durationMs} milliseconds, or until stopped when -1. */
    public void startLoading(int durationMs) {
        this.state = STATE_ACTIVE;
        setAnimationParams(durationMs, DEFAULT_SPEED);
        this.animationStartTime = SystemClock.elapsedRealtime();
        setAnimMode(ANIM_LOADING);
    }

    public void stopLoading() {
        resetAnimation();
    }

    public void setAnimationParams(int durationMs, float turnsPerMs) {
        this.duration = durationMs;
        this.speed = turnsPerMs;
    }

    public void setAnimMode(int mode) {
        this.animMode = mode;
        invalidate();
    }

    /** Stops any animation and shows the still ring. */
    public void resetAnimation() {
        this.animMode = ANIM_NONE;
        this.animationStartTime = 0;
        this.duration = -1;
        this.speed = DEFAULT_SPEED;
        invalidate();
    }

    public GradientSpinnerState getProgressState() {
        return new GradientSpinnerState(this.animMode, this.animationStartTime, this.duration, this.speed);
    }

    public void setProgressState(GradientSpinnerState saved) {
        this.animMode = saved.animMode;
        this.animationStartTime = saved.animationStartTime;
        this.duration = saved.duration;
        this.speed = saved.speed;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    private void updateShader() {
        this.ringPaint.setShader(GradientHelper.createShader(getWidth(), getHeight(), this.gradientColors));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint;
        if (this.state == STATE_ERROR) {
            this.plainPaint.setColor(this.errorColour);
            paint = this.plainPaint;
        } else if (this.state == STATE_SEEN) {
            this.plainPaint.setColor(this.seenColour);
            paint = this.plainPaint;
        } else {
            paint = this.ringPaint;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - paint.getStrokeWidth() / 2;
        int save = canvas.save();
        if (this.animMode != ANIM_NONE && this.state != STATE_ERROR) {
            long elapsed = SystemClock.elapsedRealtime() - this.animationStartTime;
            if (this.duration >= 0 && elapsed >= this.duration) {
                this.animMode = ANIM_NONE;
            } else {
                canvas.rotate(360f * ((elapsed * this.speed) % 1f), cx, cy);
                postInvalidateOnAnimation();
            }
        }
        canvas.drawCircle(cx, cy, radius, paint);
        canvas.restoreToCount(save);
    }
}
