/*
 * Draws pageCount grey dots centred across the view, with an accent dot drawn over them at
 * position. position is a float, so the highlight can stand between two dots. setCurrentPage
 * either moves it at once or slides it there over 200 ms with a ValueAnimator. onMeasure and
 * onDraw share the same dot radius and gap, so the measured width fits the drawn row.
 */
package com.dalnera.ui.widget.pageindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one a page, the current one in the accent colour; set {@link #pageCount} before
 * the current page. Moving to another page can slide the highlight across.
 */
public class CirclePageIndicator extends View {
    public int pageCount;
    /** The page the highlight stands on (between two while it slides). */
    public float position;
    /**
     * The slide in progress, kept so the next page change can cancel it before it keeps writing
     * position.
     */
    private ValueAnimator animator;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 3 the radius is 9 px and the gap 12 px.
        this.radius = 3 * density;
        this.gap = 4 * density;
        this.dotPaint.setColor(Color.LTGRAY);
        this.currentPaint.setColor(0xFF3897F0);
    }

    public void setCurrentPage(int page) {
        setCurrentPage(page, true);
    }

    public void setCurrentPage(int page, boolean animate) {
        // Without the cancel, an older slide would keep overwriting position after the new page is
        // set.
        if (this.animator != null) {
            this.animator.cancel();
        }
        // A detached view jumps straight to the page, as there is nothing on screen to slide.
        if (!animate || !isAttachedToWindow()) {
            this.position = page;
            invalidate();
            return;
        }
        // The slide starts from the current position, even partway through a cancelled slide, so
        // the highlight never jumps back first.
        this.animator = ValueAnimator.ofFloat(this.position, page);
        this.animator.setDuration(200);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CirclePageIndicator.this.position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        this.animator.start();
    }

    /** The same as setCurrentPage. */
    public void setSelectedPage(int page, boolean animate) {
        setCurrentPage(page, animate);
    }

    public boolean isSinglePage() {
        return this.pageCount <= 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots plus the gaps between them; at density 2 (radius 6, gap 8), 4 pages need 4*12 + 3*8
        // = 72 px plus padding. The max keeps a page count of 0 from giving a negative gap.
        int width = Math.round(this.pageCount * 2 * this.radius + Math.max(0, this.pageCount - 1) * this.gap) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(2 * this.radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With one page or none, nothing is drawn, though onMeasure still reserves the space.
        if (this.pageCount <= 1) {
            return;
        }
        float step = 2 * this.radius + this.gap;
        float total = this.pageCount * step - this.gap;
        // The centre of the first dot, placed so the whole row is centred: a width of 100 and a
        // total of 72 give 14 + 6 = 20.
        float left = (getWidth() - total) / 2 + this.radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < this.pageCount; i++) {
            canvas.drawCircle(left + i * step, cy, this.radius, this.dotPaint);
        }
        // Position 1.5 puts the highlight halfway between the second and third dots.
        canvas.drawCircle(left + this.position * step, cy, this.radius, this.currentPaint);
    }
}
