// SHELL
package com.bririnix.feed.tracking;

import android.graphics.Rect;
import android.view.View;

/**
 * How much of a view is on screen, for impression and viewability logging; and the state of a
 * survey row's button. Still to write: createView(Context, ViewGroup), the multiple-choice
 * question row of a survey with its MultipleChoiceHolder as tag (it needs that row's layout).
 */
public final class ViewVisibilityUtil {
    private ViewVisibilityUtil() {
    }

    /**
     * Whether at least the given fraction (0 to 1) of the view's height shows on screen; with 0,
     * whether any of it shows.
     */
    public static boolean isVisible(View view, double fraction) {
        if (view == null || !view.isShown() || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        double shown = (double) rect.height() / view.getHeight();
        return fraction <= 0 ? shown > 0 : shown >= fraction;
    }

    /** The survey's submit button works once its question is answered. */
    public static void updateButtonState(boolean answered, View button) {
        button.setEnabled(answered);
        button.setAlpha(answered ? 1.0f : 0.3f);
    }
}
