package com.dalnera.ui.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a text layout made (and cached) beforehand, so that a feed row need not lay out its
 * caption or comments again when it is bound.
 */
public class IgTextLayoutView extends View {
    private Layout textLayout;

    public IgTextLayoutView(Context context) {
        super(context);
    }

    public IgTextLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextLayout(Layout layout) {
        this.textLayout = layout;
        setContentDescription(layout != null ? layout.getText() : null);
        requestLayout();
        invalidate();
    }

    public Layout getTextLayout() {
        return this.textLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + (this.textLayout != null ? this.textLayout.getWidth() : 0);
        int height = getPaddingTop() + getPaddingBottom() + (this.textLayout != null ? this.textLayout.getHeight() : 0);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.textLayout != null) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            this.textLayout.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
