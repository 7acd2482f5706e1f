/*
 * Passes the view and the margin on to DisplayUtil.adjustView and adds nothing.
 */
package com.dalnera.common.util;

import android.view.View;

/**
 * Margin helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setTopMargin(View view, int margin) {
        DisplayUtil.adjustView(view, margin);
    }
}
