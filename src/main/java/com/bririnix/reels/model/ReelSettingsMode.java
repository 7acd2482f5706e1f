package com.bririnix.reels.model;

/**
 * Which story settings ReelSettingsFragment shows: all of them, or only the auto-save ones (opened
 * from the archive, where saving to the camera roll is not offered).
 */
public enum ReelSettingsMode {
    ALL_SETTINGS,
    AUTO_SAVE_SETTINGS_ONLY
}
