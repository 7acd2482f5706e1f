package com.bririnix.settings.menu;

import android.widget.CompoundButton;

import com.bririnix.playback.FeatureFlags;
import com.bririnix.playback.PlaybackSetting;

/**
 * A switch of the data use screen: the data saver (no setting) or one playback setting, kept in
 * the account's prefs where FeatureFlags reads them.
 */
final class PlaybackToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;
    final PlaybackSetting setting;

    PlaybackToggleListener(SettingsFragment settingsFragment, PlaybackSetting setting) {
        this.settingsFragment = settingsFragment;
        this.setting = setting;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        FeatureFlags.set(this.settingsFragment.userSession, this.setting, checked);
    }
}
