package com.dalnera.actionbar;

import android.content.Context;
import android.widget.TextView;

/**
 * A button of the action bar that shows a word, or an icon in its place.
 */
public class ActionButton extends TextView {
    public ActionButton(Context context) {
        super(context);
    }

    /** Shows the icon in place of the word. */
    public void setButtonResource(int iconRes) {
        setText("");
        setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }
}
