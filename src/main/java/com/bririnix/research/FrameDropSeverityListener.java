/*
 * Parses the text entered for frame-drop severity and saves it to the research preferences. Zero
 * removes the key, a number up to 25 is stored, and non-numeric text changes nothing.
 */
package com.bririnix.research;

import com.dalnera.ui.menu.OnValueEnteredListener;

final class FrameDropSeverityListener implements OnValueEnteredListener {

    final ResearchSettingsFragment fragment;
    final ResearchSettings settings;

    FrameDropSeverityListener(ResearchSettingsFragment fragment, ResearchSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public final void onValueEntered(String val) {
        try {
            int value = Integer.parseInt(val);
            if (value == 0) {
                settings.prefs.edit().remove("frame_drop_severity").apply();
            } else if (25 >= value) {
                settings.prefs.edit().putInt("frame_drop_severity", value).apply();
            }
        } catch (NumberFormatException e) {
            // Non-numeric input is ignored
        }
    }
}
