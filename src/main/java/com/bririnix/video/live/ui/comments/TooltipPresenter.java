/*
 * Shows a text tooltip above an anchor view, with the text loaded from a string resource at
 * construction. The tooltip is built once, on the first show, with the grey_9 and white color
 * resources and touch-to-dismiss off. Every later show reuses it.
 */
package com.bririnix.video.live.ui.comments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.tooltip.RotatedViewPositioner;
import com.bririnix.tooltip.Tooltip;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.TooltipDefaults;
import com.bririnix.tooltip.holder.TextHolder;
import com.bririnix.tooltip.holder.TextTooltip;

public final class TooltipPresenter {
    private final Activity activity;
    private Tooltip<TextHolder> tooltip;
    private final String text;

    public TooltipPresenter(Activity activity, int i) {
        this.activity = activity;
        this.text = activity.getString(i);
    }

    public final void show(ViewGroup viewGroup, View view) {
        // Only the first call's decor view and anchor are used; later calls show the same tooltip
        // even when passed other views.
        if (this.tooltip == null) {
            TextTooltip textTooltip = new TextTooltip(this.text, R.color.grey_9);
            TooltipBuilder builder = new TooltipBuilder<>(this.activity, textTooltip);
            builder.decorView = viewGroup;
            builder.positioner = new RotatedViewPositioner(view);
            TooltipBuilder coloredBuilder = builder.setColor(R.color.white);
            coloredBuilder.touchToDismiss = false;
            coloredBuilder.position = TooltipDefaults.ABOVE_ANCHOR;
            this.tooltip = coloredBuilder.build();
        }
        this.tooltip.show();
    }
}
