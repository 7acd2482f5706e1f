package com.dalnera.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line text (as a button's label) that shrinks its text size until the text fits its width,
 * down to half of the size it was given.
 */
public class FittingTextView extends TextView {
    private float baseSize;

    public FittingTextView(Context context) {
        super(context);
        this.baseSize = getTextSize();
    }

    public FittingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.baseSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        float size = this.baseSize;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && available > 0) {
            getPaint().setTextSize(size);
            while (size > this.baseSize / 2.0f && getPaint().measureText(getText().toString()) > available) {
                size -= 1.0f;
                getPaint().setTextSize(size);
            }
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
