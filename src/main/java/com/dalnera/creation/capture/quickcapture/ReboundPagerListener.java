/*
 * Lets the pager's current page decide whether to intercept a touch. That page must be a
 * ColourPalette, or the cast throws, and only the y coordinate is consulted while x is ignored.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.ui.widget.reboundviewpager.PagerTouchListener;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.widget.drawing.ColourPalette;

final class ReboundPagerListener extends PagerTouchListener {
    final PostCaptureEditor controller;

    ReboundPagerListener(PostCaptureEditor quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final boolean shouldInterceptTouch(ReboundViewPager pager, float x, float y) {
        return ((ColourPalette) pager.currentView).handlesTouchAt(y);
    }
}
