/*
 * Places the debug line views over the container once its height is known. On the first pre-draw
 * pass it labels each line with its percentage and moves it to that fraction of the container's
 * height.
 */
package com.bririnix.feed.ui.header;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bririnix.android.R;

/**
 * Listener to set up the layout of the debug lines for
 * media preview during debug.
 */
final class DebugLinePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final DebugLinesHolder holder;

    DebugLinePreDrawListener(DebugLinesHolder debugLinesHolder) {
        this.holder = debugLinesHolder;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Unregisters itself first so the placement runs once per registration instead of on every
        // later pre-draw pass.
        this.holder.container.getViewTreeObserver().removeOnPreDrawListener(this);
        float measuredHeight = (float) this.holder.container.getHeight();
        int i = 0;
        while (i < MediaDebugLines.linePercentages.length) {
            float percentage = MediaDebugLines.linePercentages[i];
            ((TextView) this.holder.debugLines[i].findViewById(R.id.percent_view)).setText(percentage + " %");
            // Example: in a 400-pixel-high container the 25 % line lands at y = 100, the 50 % line
            // at 200 and the 75 % line at 300.
            this.holder.debugLines[i].setY(measuredHeight * (percentage / 100.0f));
            i++;
        }
        // Returning true lets the current drawing pass go ahead with the lines already moved.
        return true;
    }
}
