package com.dalnera.ui.widget.segmentedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of segments, one per story item or carousel slide: those before the current one are full,
 * the current one fills as its item plays ({@link #setProgress}), the rest are empty. With
 * {@link #fillSegments} the current segment shows full at once.
 */
public class SegmentedProgressBar extends View {
    /** The current segment is drawn full, as for a carousel that shows where one is. */
    public boolean fillSegments;
    private int segments = 1;
    private int currentSegment;
    private float progress;
    private float heightFactor = 1f;
    private final float gap;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SegmentedProgressBar(Context context) {
        this(context, null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gap = 2 * getResources().getDisplayMetrics().density;
        this.emptyPaint.setColor(0x59FFFFFF);
        this.fullPaint.setColor(0xFFFFFFFF);
    }

    public void setSegments(int segments) {
        this.segments = Math.max(1, segments);
        this.currentSegment = Math.min(this.currentSegment, this.segments - 1);
        invalidate();
    }

    /** Makes the given segment the current one, its progress back at the start. */
    public void setCurrentSegment(int segment, boolean animate) {
        this.currentSegment = Math.max(0, Math.min(segment, this.segments - 1));
        this.progress = 0;
        invalidate();
    }

    /** How far the current segment has played, 0 to 1. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, 1f));
        invalidate();
    }

    /** The bars' thickness as a share of the view's height, centred in it. */
    public void setSegmentHeightFactor(float factor) {
        this.heightFactor = factor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float segmentWidth = (width - this.gap * (this.segments - 1)) / this.segments;
        float barHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) * this.heightFactor;
        float top = (getHeight() - barHeight) / 2f;
        float radius = barHeight / 2f;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < this.segments; i++) {
            int slot = rtl ? this.segments - 1 - i : i;
            float left = getPaddingLeft() + slot * (segmentWidth + this.gap);
            this.rect.set(left, top, left + segmentWidth, top + barHeight);
            canvas.drawRoundRect(this.rect, radius, radius, this.emptyPaint);
            float filled;
            if (i < this.currentSegment) {
                filled = 1f;
            } else if (i == this.currentSegment) {
                filled = this.fillSegments ? 1f : this.progress;
            } else {
                filled = 0f;
            }
            if (filled > 0) {
                if (rtl) {
                    this.rect.left = this.rect.right - segmentWidth * filled;
                } else {
                    this.rect.right = left + segmentWidth * filled;
                }
                canvas.drawRoundRect(this.rect, radius, radius, this.fullPaint);
            }
        }
    }
}
