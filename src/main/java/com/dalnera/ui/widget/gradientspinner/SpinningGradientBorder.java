/*
 * Turns the border gradient with one ValueAnimator that takes the angle from 0 to 360 degrees each
 * turn, linearly and without end. Each tick stores the angle and asks for a redraw. dispatchDraw
 * then paints over the children and, only in state 1, strokes the rounded border with a sweep
 * gradient rotated by that angle. setSpinnerState starts or cancels the animator. Attaching
 * restarts a spinning border and detaching cancels it, and setCurrentPlayTime moves the ring to a
 * given point in its turn.
 */
package com.dalnera.ui.widget.gradientspinner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.ui.widget.gradient.GradientHelper;

/**
 * A button frame whose outline can spin: in state 1 (a send that can still be undone) a gradient
 * runs round the rounded border; in state 0 (ready) and 2 (sent) the frame shows only its
 * background.
 */
public class SpinningGradientBorder extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SPINNING = 1;
    public static final int STATE_DONE = 2;
    /**
     * One full turn of the gradient, in milliseconds; also the modulus that setCurrentPlayTime
     * applies.
     */
    private static final long TURN_MS = 1000;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Three colours read from the gradient style; dispatchDraw repeats the first at the end so the
     * sweep meets itself without a seam at 360 degrees.
     */
    private final int[] colors = new int[3];
    private final ValueAnimator spin = ValueAnimator.ofFloat(0f, 360f);
    private int spinnerState = STATE_IDLE;
    /**
     * Last animated value in degrees, from 0 to 360.
     */
    private float angle;

    public SpinningGradientBorder(Context context) {
        this(context, null);
    }

    public SpinningGradientBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, so at density 3 the stroke is 6 px wide.
        this.borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        GradientHelper.loadColors(context, null, R.style.GradientPatternStyle, this.colors);
        this.spin.setDuration(TURN_MS);
        this.spin.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing gives a constant speed, with no easing as each turn wraps back to 0.
        this.spin.setInterpolator(new LinearInterpolator());
        this.spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /** 0 ready, 1 spinning, 2 done. */
    public void setSpinnerState(int state) {
        this.spinnerState = state;
        if (state == STATE_SPINNING) {
            // The check keeps repeated calls with state 1 from restarting the turn at 0 degrees.
            if (!this.spin.isStarted()) {
                this.spin.start();
            }
        } else {
            this.spin.cancel();
        }
        // Redraws so the border appears or goes at once, even while the animator is not ticking.
        invalidate();
    }

    /** Puts the spin where it would be that many milliseconds after it began. */
    public void setCurrentPlayTime(long playTime) {
        // Folds any elapsed time into one turn: 2350 ms becomes 350 ms, which is 126 degrees.
        this.spin.setCurrentPlayTime(playTime % TURN_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the animator, so a border still in state 1 is started again here.
        if (this.spinnerState == STATE_SPINNING && !this.spin.isStarted()) {
            this.spin.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks that would keep invalidating a detached view.
        this.spin.cancel();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the border lies over them.
        super.dispatchDraw(canvas);
        if (this.spinnerState != STATE_SPINNING) {
            return;
        }
        // Insets by half the stroke so the whole stroke stays inside the view: a 6 px stroke gives
        // a 3 px inset.
        float inset = this.borderPaint.getStrokeWidth() / 2;
        this.rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        SweepGradient sweep = new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[] {this.colors[0], this.colors[1], this.colors[2], this.colors[0]}, null);
        android.graphics.Matrix rotation = new android.graphics.Matrix();
        // Rotating the shader rather than the canvas moves the colours round while the outline
        // stays still.
        rotation.setRotate(this.angle, getWidth() / 2f, getHeight() / 2f);
        sweep.setLocalMatrix(rotation);
        this.borderPaint.setShader(sweep);
        // Half the height as the corner radius makes the ends fully round.
        float radius = this.rect.height() / 2;
        canvas.drawRoundRect(this.rect, radius, radius, this.borderPaint);
    }
}
