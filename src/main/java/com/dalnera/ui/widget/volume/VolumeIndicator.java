package com.dalnera.ui.widget.volume;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar along the top of the camera showing the volume as it is changed with the keys; it
 * hides itself a second and a half after the last change.
 */
public class VolumeIndicator extends View {
    private static final long HIDE_DELAY_MS = 1500L;
    private int volume;
    private int maxVolume = 1;
    private final Paint paint = new Paint();
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public VolumeIndicator(Context context) {
        super(context);
    }

    public VolumeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(int volume, int maxVolume) {
        this.volume = volume;
        this.maxVolume = Math.max(1, maxVolume);
        setVisibility(VISIBLE);
        invalidate();
        removeCallbacks(this.hideRunnable);
        postDelayed(this.hideRunnable, HIDE_DELAY_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setColor(0x55FFFFFF);
        canvas.drawRect(0, 0, getWidth(), getHeight(), this.paint);
        this.paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, getWidth() * (float) this.volume / this.maxVolume, getHeight(), this.paint);
    }
}
