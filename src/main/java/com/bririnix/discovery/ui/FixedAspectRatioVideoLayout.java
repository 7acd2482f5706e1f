/*
 * A video frame layout that forces its measured size to a width-to-height ratio. The ratio is 1 by
 * default and can be changed only to positive values through setAspectRatio. onMeasure turns the
 * incoming specs into EXACTLY specs that keep the ratio and hands them to the superclass's
 * measuring.
 */
package com.bririnix.discovery.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dalnera.common.util.checks.Assertions;

public class FixedAspectRatioVideoLayout extends SimpleVideoLayout {
    private float aspectRatio;

    public FixedAspectRatioVideoLayout(Context context) {
        this(context, null);
    }

    public FixedAspectRatioVideoLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FixedAspectRatioVideoLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.aspectRatio = 1.0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec;
        int heightSpec;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // When the height is bounded and too small for the full width, size from the height instead.
        if ((heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) && widthSize / this.aspectRatio > heightSize) {
            // Example with ratio 2.0: width 1000 and a bounded height of 400 gives 1000 / 2 = 500
            // > 400, so the width becomes 800 and the height stays 400.
            widthSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * this.aspectRatio), MeasureSpec.EXACTLY);
            heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        } else {
            // Used when the height is UNSPECIFIED or tall enough; for example, width 1000 at ratio
            // 2.0 gives height 500. The int cast truncates any fraction.
            heightSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / this.aspectRatio), MeasureSpec.EXACTLY);
            widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setAspectRatio(float aspectRatio) {
        boolean isPositive = aspectRatio > 0.0f;
        // Zero is rejected because onMeasure divides by the ratio.
        Assertions.checkArgument(isPositive, "aspect ratio shall be > 0");
        this.aspectRatio = aspectRatio;
    }
}
