/*
 * Caps the width this LinearLayout is measured at: setMaxWidth stores the cap and requests a
 * layout, and onMeasure rewrites the width spec before the normal measure runs.
 */
package com.dalnera.ui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that grows no wider than its maximum width (none until setMaxWidth).
 */
public class BoundedLinearLayout extends LinearLayout {
    private int maxWidth = Integer.MAX_VALUE;

    public BoundedLinearLayout(Context context) {
        super(context);
    }

    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (this.maxWidth != Integer.MAX_VALUE
                && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(widthMeasureSpec) > this.maxWidth)) {
            // With a cap of 300, an AT_MOST 500 spec becomes AT_MOST 300, EXACTLY 500 becomes
            // EXACTLY 300, UNSPECIFIED becomes AT_MOST 300, and a 200 spec is kept.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxWidth,
                    mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
