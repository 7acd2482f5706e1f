package com.dalnera.creation.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView kept to an aspect ratio (width / height): it takes the width it is given and a
 * height to match, unless that height is more than it may have, in which case it takes the height
 * and a width to match. A ratio of 0 or less leaves the measure as it is.
 */
public class ConstrainedTextureView extends TextureView {
    private float aspectRatio;

    public ConstrainedTextureView(Context context) {
        this(context, null);
    }

    public ConstrainedTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.aspectRatio <= 0.0f) {
            return;
        }
        int width = getMeasuredWidth();
        int height = Math.round(width / this.aspectRatio);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
            height = maxHeight;
            width = Math.round(height * this.aspectRatio);
        }
        setMeasuredDimension(width, height);
    }
}
