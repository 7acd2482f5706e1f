/*
 * Clears the transition's tooltip reference when the tooltip is dismissed. A null field therefore
 * means no tooltip is shown, and the dismissed one is no longer held.
 */
package com.bririnix.reels.viewer;

import com.bririnix.ui.widget.tooltip.TooltipCallbacks;
import com.bririnix.tooltip.holder.TextHolder;

final class TooltipDismissListener extends TooltipCallbacks<TextHolder> {
    final TransitionListener listener;

    TooltipDismissListener(TransitionListener transitionListener) {
        this.listener = transitionListener;
    }

    @Override // com.bririnix.tooltip.BaseTooltipListener
    public final void onDismissed() {
        ReelTransition reelTransition = this.listener.transition;
        reelTransition.tooltip = null;
    }
}
