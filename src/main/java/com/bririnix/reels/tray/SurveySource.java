package com.bririnix.reels.tray;

/**
 * Where the story viewer that may ask for a survey was opened from: the main feed's tray or a
 * profile's avatar.
 */
public enum SurveySource {
    FEED,
    PROFILE
}
