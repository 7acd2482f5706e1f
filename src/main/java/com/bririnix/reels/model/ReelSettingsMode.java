package com.bririnix.reels.model;

/**
 * Which story settings ReelSettingsFragment shows: all of them, or only the archive ones (opened
 * from the archive, where saving to the camera roll is not offered).
 */
public enum ReelSettingsMode {
    ALL_SETTINGS,
    ARCHIVE_SETTINGS
}
