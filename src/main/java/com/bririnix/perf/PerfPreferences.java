package com.bririnix.perf;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

/**
 * The device's performance logging settings ("frame_drop_severity", "frame_drop_frequency": the
 * thresholds of the frame drop logger), in the research tool's preferences file, where its settings
 * screen (research.FrameDropSeverityListener / FrameDropFrequencyListener) writes them.
 */
public final class PerfPreferences {
    private static PerfPreferences instance;

    public final SharedPreferences preferences;

    private PerfPreferences(Context context) {
        this.preferences = context.getSharedPreferences("research_tool_preference", Context.MODE_PRIVATE);
    }

    public static synchronized PerfPreferences getInstance() {
        if (instance == null) {
            instance = new PerfPreferences(AppContextHolder.context);
        }
        return instance;
    }
}
