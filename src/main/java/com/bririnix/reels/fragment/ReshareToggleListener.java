package com.bririnix.reels.fragment;

import android.widget.CompoundButton;

import com.bririnix.reels.api.ReelRequests;
import com.dalnera.prefs.user.AnalyticsPrefs;

/**
 * The "allow resharing" switch of the story settings: kept in the user's prefs and sent to the
 * server.
 */
final class ReshareToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ReelSettingsFragment fragment;

    ReshareToggleListener(ReelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AnalyticsPrefs.getInstance(fragment.userSession).prefs.edit().putBoolean("allow_story_reshare", checked).apply();
        fragment.schedule(ReelRequests.setSetting(fragment.userSession, "allow_story_reshare", checked ? "1" : "0"));
    }
}
