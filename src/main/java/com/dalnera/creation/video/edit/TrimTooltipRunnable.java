/*
 * Builds and shows the trim tooltip over the given container, anchored to the view chosen by
 * TrimEducationRunnable. The popup is stored on the fragment so other code can reach it, and it
 * gets a TrimTooltipListener that handles dismissal and taps.
 */
package com.dalnera.creation.video.edit;

import android.view.View;

import com.bririnix.android.R;
import com.dalnera.ui.widget.tooltippopup.TooltipAnchorMode;
import com.dalnera.ui.widget.tooltippopup.TooltipConfig;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;
import com.dalnera.ui.widget.tooltippopup.TooltipStyle;
import com.dalnera.ui.widget.tooltippopup.TooltipType;

public final class TrimTooltipRunnable implements Runnable {
    final VideoEditFragment fragment;
    final View container;
    final View anchor;

    public TrimTooltipRunnable(VideoEditFragment videoEditFragment, View container, View anchor) {
        this.fragment = videoEditFragment;
        this.container = container;
        this.anchor = anchor;
    }

    public final void run() {
        // The container is the fragment's root view, as passed in by TrimEducationRunnable.
        TooltipConfig tooltipConfig = new TooltipConfig(this.container, this.fragment.getString(R.string.trimmed_video_nux_video_length), TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipType.TRIM);
        tooltipConfig.style = TooltipStyle.WITH_TITLE_AND_SUB_TEXT;
        tooltipConfig.subText = this.fragment.getString(R.string.trimmed_video_nux_tap_to_trim);
        // The popup top padding dimension is passed below as the last offset argument to show.
        int topPadding = this.fragment.getResources().getDimensionPixelSize(R.dimen.popup_bubble_top_padding);
        this.fragment.tooltip = new TooltipPopup(tooltipConfig);
        this.fragment.tooltip.show(this.anchor, false, 0, topPadding);
        // The listener is attached only after show has returned.
        this.fragment.tooltip.listener = new TrimTooltipListener(this);
    }
}
