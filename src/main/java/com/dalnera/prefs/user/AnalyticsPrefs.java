package com.dalnera.prefs.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-account settings and NUX state: which tips a user has seen, counters and small flags. Each
 * logged-in account has its own preferences file; getInstance() without a session is the current
 * account's, or the logged-out file when nobody is logged in. Callers read prefs directly with the
 * keys below, and write through the setters or prefs.edit().
 */
public final class AnalyticsPrefs {
    private static final String FILE_PREFIX = "analytics_prefs";
    private static final String LOGGED_OUT = "";
    /** Background explore fetches allowed after each visit to explore. */
    static final int EXPLORE_FETCHES_PER_VISIT = 3;
    private static final Map<String, AnalyticsPrefs> instances = new HashMap<>();

    public final SharedPreferences prefs;

    private AnalyticsPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private static synchronized AnalyticsPrefs forUserId(String userId) {
        AnalyticsPrefs instance = instances.get(userId);
        if (instance == null) {
            String name = userId.isEmpty() ? FILE_PREFIX : FILE_PREFIX + "_" + userId;
            instance = new AnalyticsPrefs(AppContextHolder.context.getSharedPreferences(name, Context.MODE_PRIVATE));
            instances.put(userId, instance);
        }
        return instance;
    }

    public static AnalyticsPrefs getInstance(UserSession session) {
        return forUserId(session.userId);
    }

    /** The current account's prefs, or the logged-out ones. */
    public static AnalyticsPrefs getInstance() {
        UserSessionManager manager = UserSessionManager.instance;
        UserSession session = manager != null ? manager.getSession() : null;
        return forUserId(session != null ? session.userId : LOGGED_OUT);
    }

    /** The current account's prefs, as getInstance(); the files are read through the app's context. */
    public static AnalyticsPrefs getInstance(Context context) {
        return getInstance();
    }

    /** Forgets the loaded instances, so the next use reads the files again (after logout). */
    public static synchronized void reset() {
        instances.clear();
    }

    /** Counts kept for each account in the logged-out file, such as the launcher badge. */
    public static void setUserCounter(String userId, int count) {
        forUserId(LOGGED_OUT).prefs.edit().putInt("user_counter_" + userId, count).apply();
    }

    public static void setBadgeCount(String userId, int count) {
        forUserId(LOGGED_OUT).prefs.edit().putInt("badge_count_" + userId, count).apply();
    }

    public void setLiveNuxCount(int count) {
        this.prefs.edit().putInt("zero_rating_live_nux_count", count).apply();
    }

    public void setStoryNuxCount(int count) {
        this.prefs.edit().putInt("zero_rating_story_nux_count", count).apply();
    }

    public void setCanvasAudioTooltipCount(int count) {
        this.prefs.edit().putInt("canvas_show_audio_button_tooltip", count).apply();
    }

    public void setShowBookOptionSpinner(boolean show) {
        this.prefs.edit().putBoolean("show_book_option_spinner", show).apply();
    }

    public void setRageshakeEnabled(boolean enabled) {
        this.prefs.edit().putBoolean("rageshake_enabled", enabled).apply();
    }

    public void setAdViewed(String adId, boolean viewed) {
        this.prefs.edit().putBoolean("ad_viewed_" + adId, viewed).apply();
    }

    public void setFavoriteDialogSeen() {
        this.prefs.edit().putBoolean("seen_favorite_dialog", true).apply();
    }

    public void setUnfavoriteDialogSeen() {
        this.prefs.edit().putBoolean("seen_unfavorite_dialog", true).apply();
    }

    public void setCaptureRecoveryInfo(String info) {
        this.prefs.edit().putString("story_captured_media_recovery", info).apply();
    }

    public void setResetToMainFeedBackgroundTime(long time) {
        this.prefs.edit().putLong("reset_to_main_feed_background_time", time).apply();
    }

    public void setLastBackgroundTime(long time) {
        this.prefs.edit().putLong("last_background_time", time).apply();
    }

    public void setSavedFeedSeen(boolean seen) {
        this.prefs.edit().putBoolean("has_seen_saved_feed", seen).apply();
    }

    public void setReelsSettingEnabled(boolean enabled) {
        this.prefs.edit().putBoolean("reels_setting_enabled", enabled).apply();
    }

    public void setPreferFrontCamera(boolean front) {
        this.prefs.edit().putBoolean("prefer_front_camera", front).apply();
    }

    public void setLastPostedDestination(String destination) {
        this.prefs.edit().putString("last_posted_destination", destination).apply();
    }

    public void recordShareSurface(String surface) {
        this.prefs.edit().putString("last_share_surface", surface).apply();
    }

    public void markShared() {
        this.prefs.edit().putInt("share_count", this.prefs.getInt("share_count", 0) + 1).apply();
    }

    public void onMediaPosted() {
        this.prefs.edit().putInt("posted_media_count", this.prefs.getInt("posted_media_count", 0) + 1).apply();
    }

    /** Stores the preloaded reel ids and their timestamps, each list comma-separated. */
    public void setPreloadedReels(String reelIds, String timestamps) {
        this.prefs.edit().putString("stories_preloaded_reel_ids", reelIds).putString("stories_preloaded_reel_timestamp", timestamps).apply();
    }

    public boolean hasRespondedToLikingNux(String key) {
        return this.prefs.getBoolean("response_to_direct_liking_nux:" + key, false);
    }

    public void clearRecentHashtagSearches() {
        this.prefs.edit().remove("recent_hashtag_searches_with_ts").apply();
    }

    public void clearLegacyHashtagSearches() {
        this.prefs.edit().remove("recent_hashtag_searches").apply();
    }

    public void clearRecentPlaceSearches() {
        this.prefs.edit().remove("recent_place_searces").apply();
    }

    public void markOfflineCommentNuxSeen() {
        this.prefs.edit().putBoolean("seen_offline_comment_nux", true).apply();
    }

    /** A visit to explore allows a few background fetches again. */
    public void markExploreVisit() {
        this.prefs.edit().putInt("allow_explore_fetch_countdown", EXPLORE_FETCHES_PER_VISIT).apply();
    }

    /** Each background fetch uses one of them, down to zero. */
    public void markExploreFetch() {
        int left = this.prefs.getInt("allow_explore_fetch_countdown", 0);
        this.prefs.edit().putInt("allow_explore_fetch_countdown", Math.max(0, left - 1)).apply();
    }

    /** Forgets everything stored for this account (at a full logout). */
    public void clear() {
        this.prefs.edit().clear().apply();
    }

    /** The sponsored post last shown in feed, and whether the user has seen it. */
    public void setCurrentAd(String adId, boolean seen) {
        this.prefs.edit().putString("current_ad_id", adId).putBoolean("has_seen_current_ad", seen).apply();
    }

    /** Whether canvas audio is on, muted or off, as the canvas audio button sets it. */
    public void setCanvasAudioState(int state) {
        this.prefs.edit().putInt("canvas_audio_state", state).apply();
    }

    public void setExploreVisitCount(int count) {
        this.prefs.edit().putInt("session_recorder_explore_visit", count).apply();
    }

    public void setTotalVisitCount(int count) {
        this.prefs.edit().putInt("session_recorder_total_visit", count).apply();
    }

    /** The camera effect to apply when the camera opens next ("" for none). */
    public void setPendingEffectId(String effectId) {
        this.prefs.edit().putString("pending_effect_id", effectId).apply();
    }
}
