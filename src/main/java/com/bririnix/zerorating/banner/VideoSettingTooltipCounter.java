/*
 * Tooltip listener that counts displays of the video setting tooltip. Each show() reads the
 * integer under zero_rating_video_setting_banner_tooltip (default 0) from the owner's prefs and
 * writes it back plus one. VideoSettingBannerBinder schedules the tooltip only while that count is
 * 0 or less.
 */
package com.bririnix.zerorating.banner;

import android.content.SharedPreferences;

import com.bririnix.ui.widget.tooltip.TooltipListener;
import com.bririnix.tooltip.holder.TextHolder;

final class VideoSettingTooltipCounter extends TooltipListener<TextHolder> {
    final TooltipShowRunnable owner;

    VideoSettingTooltipCounter(TooltipShowRunnable r1) {
        this.owner = r1;
    }

    @Override
    public final void show() {
        int i = owner.prefs.prefs.getInt("zero_rating_video_setting_banner_tooltip", 0);
        SharedPreferences.Editor edit = owner.prefs.prefs.edit();
        edit.putInt("zero_rating_video_setting_banner_tooltip", i + 1).apply();
    }
}
