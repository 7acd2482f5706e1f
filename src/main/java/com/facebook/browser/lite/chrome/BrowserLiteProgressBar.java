/*
 * Draws a filled strip across the bar's full width, under the normal progress drawing, and remaps
 * progress so that a finished load shows an empty bar and any other value shows at least 5. The
 * strip's colour and height come from resources once, at construction. Its rectangle is rebuilt
 * from the measured width on every measure pass, so drawing relies on a measure having run first.
 */
package com.facebook.browser.lite.chrome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.gb.atnfas.R;

public class BrowserLiteProgressBar extends ProgressBar {
    /**
     * Null until the first onMeasure call. After that it spans 0..measured width horizontally and
     * 0..overlayHeight vertically.
     */
    private Rect overlayRect;
    private Paint overlayPaint;
    private int overlayHeight;

    public BrowserLiteProgressBar(Context context) {
        super(context);
        init();
    }

    public BrowserLiteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrowserLiteProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.overlayPaint = new Paint();
        this.overlayPaint.setStyle(Paint.Style.FILL);
        this.overlayPaint.setColor(getResources().getColor(R.color.blue_2));
        this.overlayHeight = getResources().getDimensionPixelSize(com.bririnix.android.R.dimen.browser_progress_overlay_height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The strip is painted before super.onDraw, so the progress drawable lands on top of it.
        canvas.drawRect(this.overlayRect, this.overlayPaint);
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.overlayRect = new Rect(0, 0, getMeasuredWidth(), this.overlayHeight);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // A finished load resets the bar; otherwise a minimum amount of progress stays visible
        if (progress != 100) {
            // Worked values: 2 becomes 5, 40 stays 40, and 100 becomes 0. A negative value also
            // becomes 5.
            progress = Math.max(progress, 5);
        } else {
            progress = 0;
        }
        super.setProgress(progress);
    }
}
