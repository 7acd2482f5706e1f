/*
 * Animates rings only while emitting is set. startEmitting records the start time and requests a
 * frame. Each onDraw computes every ring's phase from the time since the start and asks for the
 * next frame. stopEmitting clears the flag, so the next onDraw draws nothing and asks for no
 * further frame.
 */
package com.dalnera.ui.widget.emitter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that grow out from the centre and fade, one after another, round a live avatar.
 */
public class PulseEmitter extends View {
    private static final long PULSE_MS = 1500;
    private static final int RINGS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;
    private boolean emitting;

    public PulseEmitter(Context context) {
        this(context, null);
    }

    public PulseEmitter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        this.paint.setColor(0xFFED4956);
    }

    public void startEmitting() {
        this.emitting = true;
        this.startTime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    public void stopEmitting() {
        this.emitting = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!this.emitting) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is taken off so the largest ring stays inside the view.
        float max = Math.min(cx, cy) - this.paint.getStrokeWidth();
        long elapsed = SystemClock.uptimeMillis() - this.startTime;
        for (int i = 0; i < RINGS; i++) {
            // Each ring is offset by PULSE_MS / RINGS = 750 ms. At 300 ms, ring 0 has phase 0.2
            // (alpha 204, radius 0.6 of max) and ring 1 has phase 1050/1500 = 0.7 (alpha 77,
            // radius 0.85 of max).
            float phase = ((elapsed + i * PULSE_MS / RINGS) % PULSE_MS) / (float) PULSE_MS;
            this.paint.setAlpha(Math.round(255 * (1 - phase)));
            canvas.drawCircle(cx, cy, max * (0.5f + 0.5f * phase), this.paint);
        }
        postInvalidateOnAnimation();
    }
}
