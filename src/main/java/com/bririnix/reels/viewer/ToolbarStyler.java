/*
 * Returns a toolbar to a neutral state before reuse: every part hidden except the title container,
 * and the text's drawables, offsets, typeface and margins cleared.
 */
package com.bririnix.reels.viewer;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

public final class ToolbarStyler {
    static void resetToolbar(final ToolbarHolder toolbarHolder) {
        toolbarHolder.root.setVisibility(View.GONE);
        toolbarHolder.chevron.setVisibility(View.GONE);
        toolbarHolder.chevronFill.setVisibility(View.GONE);
        toolbarHolder.titleContainer.setVisibility(View.VISIBLE);
        toolbarHolder.titleText.setVisibility(View.GONE);
        toolbarHolder.titleText.setCompoundDrawables(null, null, null, null);
        toolbarHolder.titleText.setTranslationY(0.0f);
        toolbarHolder.titleText.setTypeface(null, Typeface.NORMAL);
        // Assumes the text's layout params are MarginLayoutParams, or the cast fails; the margins
        // are zeroed in place.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbarHolder.titleText.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, 0);
        toolbarHolder.chevron.setTranslationY(0.0f);
        toolbarHolder.chevronFill.setTranslationY(0.0f);
    }
}
