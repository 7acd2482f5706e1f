/*
 * Shows a text tooltip above the audio button when the canvas allows it and fewer than three
 * displays have been recorded. The shown callback then writes the next count through the prefs.
 */
package com.bririnix.canvas;

import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.TooltipDefaults;
import com.bririnix.tooltip.ViewPositioner;
import com.bririnix.tooltip.holder.TextTooltip;
import com.dalnera.prefs.user.AnalyticsPrefs;

public final class AudioTooltipRunnable implements Runnable {

    final TranslateAnimator canvas;
    final AnalyticsPrefs prefs;
    final ImageView anchorView;

    public AudioTooltipRunnable(TranslateAnimator canvas, AnalyticsPrefs analyticsPrefs, ImageView audioButton) {
        this.canvas = canvas;
        this.prefs = analyticsPrefs;
        this.anchorView = audioButton;
    }

    @Override
    public final void run() {
        if (canvas.audioTooltipEnabled) {
            // The count defaults to 0 when it has never been stored. With 0, 1 or 2 stored, the
            // tooltip is built; from 3 on, nothing is shown.
            int count = prefs.prefs.getInt("canvas_show_audio_button_tooltip", 0);
            if (count < 3) {
                TextTooltip audioTooltip = new TextTooltip(
                        canvas.fragment.getResources().getString(R.string.audio_button_tooltip));

                TooltipBuilder builder =
                        new TooltipBuilder<>(canvas.fragment.getActivity(), audioTooltip);
                builder.positioner = new ViewPositioner(0,
                        canvas.fragment.getResources().getDimensionPixelSize(R.dimen.default_tool_tip_offset),
                        anchorView);
                builder.position = TooltipDefaults.ABOVE_ANCHOR;
                // The count read here is passed on, so count + 1 is stored only when the tooltip
                // is actually shown, not when it is built.
                builder.listener = new TooltipShownCallback(this, count);

                builder.build().show();
            }
        }
    }

}
