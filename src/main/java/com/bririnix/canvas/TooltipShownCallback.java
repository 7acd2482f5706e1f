/*
 * Runs when its tooltip is shown and stores index + 1 through the runnable's prefs; for example,
 * index 2 stores 3.
 */
package com.bririnix.canvas;

import com.bririnix.ui.widget.tooltip.TooltipListener;
import com.bririnix.tooltip.holder.TextHolder;

// Stores the tooltip display count
final class TooltipShownCallback extends TooltipListener<TextHolder> {

    final AudioTooltipRunnable parent;
    final int index;

    TooltipShownCallback(AudioTooltipRunnable parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void show() {
        parent.prefs.setCanvasAudioTooltipCount(index + 1);
    }
}
