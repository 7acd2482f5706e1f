/*
 * One-shot pre-draw hook that sets the reaction toolbar's bottom margin once the toolbar's height
 * is known.
 */
package com.bririnix.reels.ads;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.dalnera.common.util.DisplayUtil;

public final class ToolbarLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final int topOffset;
    final ReactionToolbar reactionToolbar;

    public ToolbarLayoutListener(ReactionToolbar reactionToolbar, int topOffset) {
        this.reactionToolbar = reactionToolbar;
        this.topOffset = topOffset;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first so the hook runs for a single frame only.
        this.reactionToolbar.toolbar.getViewTreeObserver().removeOnPreDrawListener(this);
        // Example: a 1920 px screen, topOffset 200, a 400 px toolbar and a button_width of 120
        // give (1920 - 200 - 400 - 120) / 3 = 400; when these parts exceed the screen height, the
        // margin goes negative.
        int bottomMargin = (DisplayUtil.getScreenHeight(this.reactionToolbar.context) - this.topOffset - this.reactionToolbar.toolbar.getHeight() - this.reactionToolbar.context.getResources().getDimensionPixelSize(R.dimen.button_width)) / 3;
        // The cast requires the toolbar's parent to use LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.reactionToolbar.toolbar.getLayoutParams();

        layoutParams.setMargins(0, 0, 0, bottomMargin);
        this.reactionToolbar.toolbar.setLayoutParams(layoutParams);
        // Returning false cancels this draw so that the next pass uses the new margin.
        return false;
    }
}
