/*
 * Stores the cold-start time picked in a radio group. The selected index is looked up in
 * ResearchSettingsFragment.coldStartTimes and written as a long, and an index past that array
 * clears the stored value instead.
 */
package com.bririnix.research;

import android.widget.RadioGroup;

public final class ColdStartTimeListener implements RadioGroup.OnCheckedChangeListener {

    final ResearchSettingsFragment fragment;
    final ResearchSettings settings;

    public ColdStartTimeListener(ResearchSettingsFragment fragment, ResearchSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int index) {
        // Indexes past the preset times select the "disabled" option
        if (index < ResearchSettingsFragment.coldStartTimes.length) {
            // For example, index 2 writes coldStartTimes[2], which is 20000, under
            // cold_start_time.
            this.settings.prefs.edit().putLong("cold_start_time", ResearchSettingsFragment.coldStartTimes[index]).apply();
        } else {
            this.settings.prefs.edit().remove("cold_start_time").apply();
        }
    }
}
