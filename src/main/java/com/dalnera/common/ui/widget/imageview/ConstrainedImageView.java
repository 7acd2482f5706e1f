package com.dalnera.common.ui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view whose height follows its width by an aspect ratio (width over height), so a grid
 * cell or cover keeps its shape whatever image it loads. A ratio of 0 or less leaves the height to
 * the layout.
 */
public class ConstrainedImageView extends IgImageView {
    public float aspectRatio;

    public ConstrainedImageView(Context context) {
        super(context);
    }

    public ConstrainedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstrainedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0.0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
