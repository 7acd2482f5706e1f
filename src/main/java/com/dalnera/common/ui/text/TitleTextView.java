/*
 * Makes each title text view bold from the start: every constructor calls setIsBold(true) once the
 * TextView constructor has applied the layout's attributes, so an XML typeface keeps its family
 * but takes the bold weight.
 */
package com.dalnera.common.ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for titles and title-styled buttons: bold unless told otherwise.
 */
public class TitleTextView extends TextView {
    public TitleTextView(Context context) {
        super(context);
        setIsBold(true);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsBold(true);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIsBold(true);
    }

    public void setIsBold(boolean bold) {
        // The style is applied to the current family, so a later call only switches the weight,
        // and a null typeface falls back to the default family.
        setTypeface(Typeface.create(getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
    }
}
