package com.bririnix.reels.fragment;

import android.widget.CompoundButton;

import com.dalnera.prefs.user.AnalyticsPrefs;

/**
 * The "save to gallery" switch of the story settings: whether story photos and videos are also
 * saved to the phone, kept in the user's prefs.
 */
final class AutoSaveGalleryListener implements CompoundButton.OnCheckedChangeListener {
    final ReelSettingsFragment fragment;

    AutoSaveGalleryListener(ReelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AnalyticsPrefs.getInstance(fragment.userSession).prefs.edit().putBoolean("auto_save_reel_media_to_gallery", checked).apply();
    }
}
