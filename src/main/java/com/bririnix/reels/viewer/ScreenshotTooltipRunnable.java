/*
 * When run, it tells the fragment, if set, through onDialogDismissed. It then builds a text
 * tooltip anchored to the given view that a touch does not dismiss. The tooltip is stored in the
 * shared ReelViewerState and shown.
 */
package com.bririnix.reels.viewer;

import android.app.Activity;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.tooltip.RotatedViewPositioner;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.TooltipDefaults;
import com.bririnix.tooltip.holder.TextHolder;
import com.bririnix.tooltip.holder.TextTooltip;

public final class ScreenshotTooltipRunnable implements Runnable {
    final View anchorView;
    final ReelViewerState viewerState;

    public ScreenshotTooltipRunnable(ReelViewerState reelViewerState, View view) {
        this.viewerState = reelViewerState;
        this.anchorView = view;
    }

    @Override
    public final void run() {
        if (this.viewerState.viewerListener != null) {
            this.viewerState.viewerListener.onDialogDismissed();
        }
        ReelViewerState reelViewerState = this.viewerState;
        // The context is cast to Activity, so a ReelViewerState built with any other context makes
        // this throw ClassCastException.
        TooltipBuilder<TextHolder> tooltipBuilder = new TooltipBuilder((Activity) this.viewerState.context, new TextTooltip(this.viewerState.context.getString(R.string.reel_viewer_viewer_list_screenshot_tooltip), R.color.grey_9)).setColor(R.color.white);
        tooltipBuilder.touchToDismiss = false;
        tooltipBuilder.positioner = new RotatedViewPositioner(this.anchorView);
        tooltipBuilder.position = TooltipDefaults.defaultPosition;
        // The callback gets this runnable so that, on show and on dismiss, it reaches the same
        // ReelViewerState.
        tooltipBuilder.listener = new ScreenshotTooltipCallback(this);
        reelViewerState.tooltip = tooltipBuilder.build();
        // Shown through the stored field, which the callback later sets back to null.
        this.viewerState.tooltip.show();
    }
}
