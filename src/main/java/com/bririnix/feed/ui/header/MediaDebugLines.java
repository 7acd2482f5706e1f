package com.bririnix.feed.ui.header;

import com.dalnera.settings.prefs.AppPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.util.DisplayUtil;

public final class MediaDebugLines {
    /** Percentages of the height of the media, at which to show debug lines. */
    public static final float[] linePercentages = new float[]{25.0f, 50.0f, 75.0f};

    /**
     * Build and stack the line items in a frame.
     * @param container the frame holder for the debug lines
     * @return the built debug items
     */
    public static DebugLinesHolder createDebugLines(ViewGroup container) {
        View[] debugLines = null;
        // Nothing is inflated unless enabled, which leaves debugLines null.
        if (isDebugLinesEnabled()) {
            debugLines = new View[linePercentages.length];
            for (int i = 0; i < linePercentages.length; i++) {
                // Inflated without a root, then added so each line becomes a child of the
                // container.
                View lineItem = LayoutInflater.from(container.getContext()).inflate(R.layout.media_debug_line, null, false);
                container.addView(lineItem);
                debugLines[i] = lineItem;
            }
        }
        return new DebugLinesHolder(container, debugLines);
    }

    /**
     * Set up the debug lines.
     * @param debugLinesHolder the set of debug line items
     */
    public static void setupDebugLines(DebugLinesHolder debugLinesHolder) {
        // A holder built while disabled has no lines and is left alone.
        if (debugLinesHolder.debugLines != null) {
            // The setting is checked again; if it was turned off after creation, the lines are
            // removed instead of positioned.
            if (isDebugLinesEnabled()) {
                debugLinesHolder.container.getViewTreeObserver().addOnPreDrawListener(new DebugLinePreDrawListener(debugLinesHolder));
                return;
            }
            for (int i = 0; i < linePercentages.length; i++) {
                DisplayUtil.removeFromParent(debugLinesHolder.debugLines[i]);
            }
        }
    }

    /**
     * Tells if the debug lines are enabled.
     * @return true if debug lines should be shown.
     */
    /** The same as isDebugLinesEnabled. */
    public static boolean isEnabled() {
        return isDebugLinesEnabled();
    }

    public static boolean isDebugLinesEnabled() {
        // Always false in release builds, and the preference defaults to off.
        return !DebugUtil.isReleaseBuild() && AppPreferences.getInstance().prefs.getBoolean("show_media_percentage_debug_lines", false);
    }
}
