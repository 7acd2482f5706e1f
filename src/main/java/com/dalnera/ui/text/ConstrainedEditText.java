package com.dalnera.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of a text overlay. Its height is kept clear of the soft keyboard
 * (setKeyboardInset), and rtl lets the typed text take its own writing direction (plain formats)
 * where other formats are laid out left to right.
 */
public class ConstrainedEditText extends EditText {
    public boolean rtl = true;
    private int keyboardHeight;
    private int bottomInset;

    public ConstrainedEditText(Context context) {
        super(context);
    }

    public ConstrainedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * keyboardHeight is the keyboard's last known height, bottomInset the part of the field's room
     * it covers now (0 while it is closed).
     */
    public void setKeyboardInset(int keyboardHeight, int bottomInset) {
        this.keyboardHeight = keyboardHeight;
        if (this.bottomInset != bottomInset) {
            this.bottomInset = bottomInset;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (this.bottomInset > 0 && mode != MeasureSpec.UNSPECIFIED) {
            int room = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - this.bottomInset);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(room, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onPreDraw() {
        int direction = this.rtl ? TEXT_DIRECTION_FIRST_STRONG : TEXT_DIRECTION_LTR;
        if (getTextDirection() != direction) {
            setTextDirection(direction);
        }
        return super.onPreDraw();
    }
}
