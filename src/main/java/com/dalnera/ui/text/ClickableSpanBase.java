package com.dalnera.ui.text;

import android.text.Layout;

/** Text layout measures shared by the text views that fit their text to a box. */
public class ClickableSpanBase {
    /** The height its lines take, from the top of the first to the bottom of the last. */
    public static int getLayoutHeight(Layout layout) {
        return layout.getLineTop(layout.getLineCount()) - layout.getLineTop(0);
    }
}
