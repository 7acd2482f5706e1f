package com.dalnera.ui.text;

import android.widget.TextView;

/**
 * Line spacing of an edited text overlay: with a background behind each line, the lines are set
 * further apart so that the backgrounds of adjacent lines do not run into each other.
 */
public final class ProfileHeaderViews {
    private ProfileHeaderViews() {
    }

    /** Adds spacing pixels between the lines of view, keeping its spacing multiplier. */
    public static void applySpacing(TextView view, float spacing) {
        view.setLineSpacing(spacing, view.getLineSpacingMultiplier());
    }
}
