/*
 * While progress is active, a white quarter arc sweeps once a second round the button's edge, and
 * the button redraws itself each animation frame. When disabled it is drawn at half opacity.
 */
package com.dalnera.creation.capture.quickcapture.faceeffectui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The camera's face effect button. While the effects are still loading (progress active) a ring
 * turns round the icon; a disabled button is dimmed. It holds its new-effects badge
 * (R.id.camera_mq_button_badge, which CameraMqBadgeController shows and hides).
 */
public class CameraFaceEffectButton extends FrameLayout {
    /**
     * One full 360-degree turn of the arc takes this long.
     */
    private static final long TURN_MS = 1000L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private boolean progressActive;

    public CameraFaceEffectButton(Context context) {
        this(context, null);
    }

    public CameraFaceEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        this.ringPaint.setStyle(Paint.Style.STROKE);
        // The ring is 2 density-independent pixels wide on any screen.
        this.ringPaint.setStrokeWidth(2.0f * density);
        this.ringPaint.setColor(0xFFFFFFFF);
        // Without this, a FrameLayout skips onDraw and the ring would never appear.
        setWillNotDraw(false);
    }

    public final void setProgressActive(boolean active) {
        // The button redraws only when the state changes, so repeated calls with the same value do
        // nothing.
        if (this.progressActive != active) {
            this.progressActive = active;
            invalidate();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.progressActive) {
            // The bounds are inset by the stroke width so the stroke is not clipped at the view's
            // edges.
            float inset = this.ringPaint.getStrokeWidth();
            this.ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // The start angle comes from the wall clock. For example, at a time whose remainder is
            // 250 ms, it is 250 × 360 / 1000 = 90 degrees.
            float start = (System.currentTimeMillis() % TURN_MS) * 360.0f / TURN_MS;
            canvas.drawArc(this.ringBounds, start, 90.0f, false, this.ringPaint);
            // This keeps the animation running. Once progress goes inactive, the next draw posts
            // nothing more.
            postInvalidateOnAnimation();
        }
    }
}
