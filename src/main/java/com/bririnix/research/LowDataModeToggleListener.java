/*
 * Copies a switch into the low_data_mode_enable preference, storing true when it is checked and
 * deleting the key when it is unchecked.
 */
package com.bririnix.research;

import android.widget.CompoundButton;

final class LowDataModeToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ResearchSettingsFragment fragment;
    final ResearchSettings settings;

    LowDataModeToggleListener(ResearchSettingsFragment fragment, ResearchSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            this.settings.prefs.edit().putBoolean("low_data_mode_enable", checked).apply();
        } else {
            // Once the key is gone, isLowDataModeEnabled reads false whatever the experience
            // switch holds.
            this.settings.prefs.edit().remove("low_data_mode_enable").apply();
        }
    }
}
