/*
 * Parses the text entered for frame-drop frequency and saves it to the research preferences. Zero
 * removes the key, a number up to 1000 is stored, and non-numeric text changes nothing.
 */
package com.bririnix.research;

import com.dalnera.ui.menu.OnValueEnteredListener;

final class FrameDropFrequencyListener implements OnValueEnteredListener {

    final ResearchSettingsFragment fragment;
    final ResearchSettings settings;

    FrameDropFrequencyListener(ResearchSettingsFragment fragment, ResearchSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public final void onValueEntered(String val) {
        try {
            int value = Integer.parseInt(val);
            if (value == 0) {
                settings.prefs.edit().remove("frame_drop_frequency").apply();
            } else if (1000 >= value) {
                settings.prefs.edit().putInt("frame_drop_frequency", value).apply();
            }
        } catch (NumberFormatException e) {
            // Non-numeric input is ignored
        }
    }
}
