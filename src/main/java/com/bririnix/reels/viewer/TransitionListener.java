/*
 * Builds and shows a tooltip with the internal only content text above a given view. It stores the
 * tooltip on the transition so the tooltip can be found and later cleared.
 */
package com.bririnix.reels.viewer;

import android.app.Activity;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.tooltip.RotatedViewPositioner;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.TooltipDefaults;
import com.bririnix.tooltip.holder.TextTooltip;

public final class TransitionListener implements Runnable {
    final ReelTransition transition;
    final View view;

    public TransitionListener(ReelTransition reelTransition, View view) {
        this.transition = reelTransition;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The transition's context is cast to Activity, so any other context throws
        // ClassCastException here.
        TooltipBuilder position = new TooltipBuilder<>((Activity) this.transition.context, new TextTooltip(this.transition.context.getString(R.string.reel_viewer_viewer_list_internal_only_content_tooltip), R.color.grey_9)).setColor(R.color.white);
        // Taps don't dismiss it. The positioner anchors it above the given view, and
        // TooltipDismissListener sets transition.tooltip back to null on dismissal.
        position.touchToDismiss = false;
        View view = this.view;
        position.positioner = new RotatedViewPositioner(view);
        position.position = TooltipDefaults.ABOVE;
        position.listener = new TooltipDismissListener(this);
        // Stored before show, so the field already refers to this tooltip while it is on screen.
        this.transition.tooltip = position.build();
        this.transition.tooltip.show();
    }
}
