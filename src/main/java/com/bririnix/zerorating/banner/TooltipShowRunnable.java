/*
 * Deferred task that shows the banner's first-time tooltip with the given text, anchored to the
 * view through a RotatedViewPositioner at the default position. It is posted with a delay, so it
 * first checks that the view is still attached to a window. If the view is not attached, nothing
 * is shown and nothing is counted. A VideoSettingTooltipCounter listener records each display in
 * the prefs.
 */
package com.bririnix.zerorating.banner;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.bririnix.tooltip.RotatedViewPositioner;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.TooltipDefaults;
import com.bririnix.tooltip.holder.TextTooltip;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class TooltipShowRunnable implements Runnable {
    final View view;
    final String tooltipText;
    final AnalyticsPrefs prefs;
    final Activity activity;

    TooltipShowRunnable(View view, String tooltipText, AnalyticsPrefs analyticsPrefs, Activity activity) {
        this.view = view;
        this.tooltipText = tooltipText;
        this.prefs = analyticsPrefs;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (ViewCompat.isAttachedToWindow(this.view)) {
            TextTooltip textTooltip = new TextTooltip(this.tooltipText);
            VideoSettingTooltipCounter tooltipListener = new VideoSettingTooltipCounter(this);
            TooltipBuilder builder = new TooltipBuilder<>(this.activity, textTooltip);
            builder.positioner = new RotatedViewPositioner(this.view);
            builder.position = TooltipDefaults.defaultPosition;
            builder.listener = tooltipListener;
            builder.build().show();
        }
    }
}
