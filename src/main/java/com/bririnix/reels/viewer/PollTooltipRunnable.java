/*
 * When run, builds the poll tooltip over a sticker overlay and shows it. It stores the tooltip in
 * PollNuxController so that PollTooltipCallback can clear it on dismiss.
 */
package com.bririnix.reels.viewer;

import android.app.Activity;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.TooltipDefaults;
import com.bririnix.tooltip.RotatedViewPositioner;
import com.bririnix.tooltip.holder.TitleTextHolder;
import com.bririnix.tooltip.holder.TitleTextTooltip;

public final class PollTooltipRunnable implements Runnable {
    final PollNuxController viewer;
    final ReelItem reel;
    final ReelStickerOverlay container;

    public PollTooltipRunnable(PollNuxController viewer, ReelItem reel, ReelStickerOverlay container) {
        this.viewer = viewer;
        this.reel = reel;
        this.container = container;
    }

    @Override
    public final void run() {
        // fragment may be null, and only then is this skipped.
        if (this.viewer.fragment != null) {
            this.viewer.fragment.onDialogDismissed();
        }
        // The body text is formatted with the reel owner's username; grey_9 is passed in with the
        // data.
        TitleTextTooltip data = new TitleTextTooltip(
                this.viewer.context.getString(R.string.polling_nux_tooltip_title),
                this.viewer.context.getString(R.string.polling_nux_tooltip_text, this.reel.owner.username),
                R.color.grey_9);
        // viewer.context is cast to Activity, so any other context throws ClassCastException here.
        TooltipBuilder<TitleTextHolder> builder = new TooltipBuilder<>((Activity) this.viewer.context, data);
        ViewGroup decor = this.container.container;
        // The tooltip is positioned against the overlay's container view.
        builder.positioner = new RotatedViewPositioner(decor);
        builder.position = TooltipDefaults.DEFAULT_POSITION;
        // setColor returns the builder that the remaining settings are set on.
        TooltipBuilder<TitleTextHolder> colored = builder.setColor(R.color.white);
        // Taps on the tooltip do not dismiss it.
        colored.touchToDismiss = false;
        colored.listener = new PollTooltipCallback(this);
        // Stored before show(), so the controller already holds it when the callback's onShow
        // runs.
        this.viewer.tooltip = colored.build();
        this.viewer.tooltip.show();
    }
}
