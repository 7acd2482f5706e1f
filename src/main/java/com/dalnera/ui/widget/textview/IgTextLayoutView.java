/*
 * Draws a prebuilt text layout and turns taps on its clickable spans into clicks. setTextLayout
 * stores the layout, mirrors its text as the content description, and asks for a new measure and
 * draw. onMeasure sizes the view to the layout plus padding, onDraw offsets by that padding, and
 * spanAt maps a touch point back through the same padding to a character offset. onTouchEvent
 * remembers the span under the down and clicks only when the up lands on that same span.
 */
package com.dalnera.ui.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a text layout made (and cached) beforehand, so that a feed row need not lay out its
 * caption or comments again when it is bound. A tap on a link of the text (a hashtag, a mention,
 * a name) runs that link's span.
 */
public class IgTextLayoutView extends View {
    private Layout textLayout;
    /**
     * Span under the last ACTION_DOWN; null when that down missed a link or once the gesture ends.
     */
    private ClickableSpan pressedSpan;

    public IgTextLayoutView(Context context) {
        super(context);
    }

    public IgTextLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextLayout(Layout layout) {
        this.textLayout = layout;
        setContentDescription(layout != null ? layout.getText() : null);
        // Both calls are needed: a new layout can change the size, and the text must be redrawn.
        requestLayout();
        invalidate();
    }

    public Layout getTextLayout() {
        return this.textLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A null layout measures to the padding alone.
        int width = getPaddingLeft() + getPaddingRight() + (this.textLayout != null ? this.textLayout.getWidth() : 0);
        int height = getPaddingTop() + getPaddingBottom() + (this.textLayout != null ? this.textLayout.getHeight() : 0);
        // resolveSize lets an exact parent size win and caps the size at an AT_MOST limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.textLayout != null) {
            // Saving and restoring keeps the padding translation from leaking into any later
            // drawing on the same canvas.
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            this.textLayout.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, a down on a hashtag stores its span; an up on the same hashtag clicks it,
        // while an up on another word clicks nothing.
        ClickableSpan span = spanAt(event.getX(), event.getY());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.pressedSpan = span;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && span != null && span == this.pressedSpan) {
            this.pressedSpan = null;
            span.onClick(this);
            return true;
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            this.pressedSpan = null;
        }
        // Returning true while a span is pressed keeps the rest of the gesture coming to this
        // view; otherwise default touch handling applies.
        return this.pressedSpan != null || super.onTouchEvent(event);
    }

    /** The link span of the text under the point (in this view's coordinates), or null. */
    private ClickableSpan spanAt(float x, float y) {
        if (this.textLayout == null || !(this.textLayout.getText() instanceof Spanned)) {
            return null;
        }
        // The line lookup clamps to the first or last line for points above or below the text,
        // hence the height check that follows.
        int line = this.textLayout.getLineForVertical((int) y - getPaddingTop());
        float localX = x - getPaddingLeft();
        float localY = y - getPaddingTop();
        // getOffsetForHorizontal returns the nearest offset even beyond a line's end, so points
        // outside the line's drawn width are refused here first.
        if (localY < 0 || localY >= this.textLayout.getHeight()
                || localX < this.textLayout.getLineLeft(line) || localX > this.textLayout.getLineRight(line)) {
            return null;
        }
        int offset = this.textLayout.getOffsetForHorizontal(line, localX);
        ClickableSpan[] spans = ((Spanned) this.textLayout.getText()).getSpans(offset, offset, ClickableSpan.class);
        // Where spans overlap at the offset, the first one returned wins.
        return spans.length > 0 ? spans[0] : null;
    }
}
