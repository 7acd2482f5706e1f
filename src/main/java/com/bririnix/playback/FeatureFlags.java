package com.bririnix.playback;

import android.content.SharedPreferences;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

/**
 * The data saver (low data mode) and the playback settings beside it, kept in the user's prefs:
 * "data_saver_mode_on" (-1 never chosen, 0 off, 1 on) and one int per PlaybackSetting (0 off,
 * 1 on while the data saver is on). The low data mode experiment offers the data saver and gives
 * the settings their defaults.
 */
public final class FeatureFlags {
    public final SharedPreferences prefs;

    private FeatureFlags(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static FeatureFlags forSession(UserSession session) {
        return new FeatureFlags(AnalyticsPrefs.getInstance(session).prefs);
    }

    /** Whether the app offers the data saver at all. */
    public static boolean isSupported() {
        return AccessExperiments.lowDataMasterFlag.getValue().intValue() > 0;
    }

    /** Whether the per-setting toggles under the data saver are hidden. */
    public static boolean areAdvancedTogglesDisabled() {
        return AccessExperiments.lowDataHideAdvancedSettings.getValue().booleanValue();
    }

    public static boolean isDataSaverEnabled(UserSession session) {
        return isSupported() && forSession(session).prefs.getInt("data_saver_mode_on", -1) == 1;
    }

    /** The data saver keeps carousels from loading the pages beside the shown one. */
    public static boolean isExtraBufferDisabled(UserSession session) {
        return isDataSaverEnabled(session);
    }

    /** The setting's value: 1 when the data saver lets it run, 0 when it stops it. */
    public static int getSetting(UserSession session, PlaybackSetting setting) {
        return forSession(session).prefs.getInt(key(setting), defaultValue(setting));
    }

    /** Whether the setting runs now: always without the data saver, else as the setting says. */
    public static boolean isEnabled(UserSession session, PlaybackSetting setting) {
        return !isDataSaverEnabled(session) || getSetting(session, setting) != 0;
    }

    /** Keeps the data saver's choice (setting null) or the setting's value, as the data use screen sets them. */
    public static void set(UserSession session, PlaybackSetting setting, boolean on) {
        forSession(session).prefs.edit().putInt(setting == null ? "data_saver_mode_on" : key(setting), on ? 1 : 0).apply();
    }

    private static String key(PlaybackSetting setting) {
        switch (setting) {
            case HighQualityMedia:
                return "high_quality_media_setting";
            case FeedVideoAutoplay:
                return "feed_autoplay_setting";
            default:
                return "story_autoplay_setting";
        }
    }

    private static int defaultValue(PlaybackSetting setting) {
        switch (setting) {
            case HighQualityMedia:
                return AccessExperiments.lowDataHighQualityMedia.getValue().intValue() > 0 ? 1 : 0;
            case FeedVideoAutoplay:
                return AccessExperiments.lowDataDefaultDisableFeedAutoplay.getValue().intValue() > 0 ? 0 : 1;
            default:
                return AccessExperiments.lowDataDefaultDisableStoriesAutoplay.getValue().intValue() > 0 ? 0 : 1;
        }
    }
}
