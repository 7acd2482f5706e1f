/*
 * Routes taps on a live card to its current listener; returning false when none is set leaves the
 * tap unhandled.
 */
package com.bririnix.live.nux;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

final class TooltipTapHandler extends TapHandler {
    final LiveCardViews viewer;

    TooltipTapHandler(LiveCardViews views) {
        this.viewer = views;
    }

    @Override
    public final boolean handleTap(View view) {
        if (this.viewer.listener != null) {
            this.viewer.listener.perform();
            return true;
        }
        return false;
    }
}
