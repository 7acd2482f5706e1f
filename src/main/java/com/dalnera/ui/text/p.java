package com.dalnera.ui.text;

import android.text.Layout;

/** Measures of a laid-out text: a() its width (the widest line), b() its height. */
public final class p {
    private p() {
    }

    /** The width of the widest line, rounded up. */
    public static int a(Layout layout) {
        float width = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            width = Math.max(width, layout.getLineWidth(line));
        }
        return (int) Math.ceil(width);
    }

    /** The height its lines take, from the top of the first to the bottom of the last. */
    public static int b(Layout layout) {
        return ClickableSpanBase.getLayoutHeight(layout);
    }
}
