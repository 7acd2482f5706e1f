/*
 * Builds and shows the reshare tooltip pinned to an anchor view. It stores the tooltip in the
 * shared holder, so the callback and isTooltipShowing can reach it.
 */
package com.bririnix.reels.viewer;

import android.app.Activity;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.tooltip.RotatedViewPositioner;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.TooltipDefaults;
import com.bririnix.tooltip.holder.TextTooltip;

public final class ReshareTooltipRunnable implements Runnable {
    final ReshareTooltipHolder holder;
    final View anchorView;

    public ReshareTooltipRunnable(ReshareTooltipHolder holder, View anchorView) {
        this.holder = holder;
        this.anchorView = anchorView;
    }

    @Override
    public final void run() {
        if (this.holder.viewerFragment != null) {
            // The fragment is notified before the tooltip appears; this step is skipped when no
            // fragment is set.
            this.holder.viewerFragment.onDialogDismissed();
        }
        ReshareTooltipHolder reshareTooltipHolder = this.holder;
        // context must be an Activity, or the cast throws ClassCastException.
        TooltipBuilder builder = new TooltipBuilder<>((Activity) this.holder.context, new TextTooltip(this.holder.context.getString(R.string.reel_viewer_reshare_tool_tip), R.color.grey_9));
        View anchorView = this.anchorView;
        builder.positioner = new RotatedViewPositioner(anchorView);
        builder.position = TooltipDefaults.DEFAULT;
        TooltipBuilder position = builder.setColor(R.color.white);
        // With touch dismissal and auto-hide both off, the tooltip stays up until something else
        // dismisses it.
        position.touchToDismiss = false;
        position.autoHide = false;
        position.listener = new ReshareTooltipCallback(this);
        // Stored before show, so the holder already references the tooltip when listener events
        // arrive.
        reshareTooltipHolder.tooltip = position.build();
        this.holder.tooltip.show();
    }
}
