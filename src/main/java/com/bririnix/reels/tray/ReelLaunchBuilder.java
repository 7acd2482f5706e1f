/*
 * Gathers the details of one viewer launch in public fields, and build() turns them into a fresh
 * Bundle whose keys, all but the user id, carry the ReelViewerFragment. prefix. Fields may be set
 * in any order before build(). The reel id lists and reel counts appear only when setTrayArgs got
 * a non-null value, and the start index, initial item and tray token each fall back to other
 * fields when their first choice is missing.
 */
package com.bririnix.reels.tray;

import android.os.Bundle;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelTrayArgs;

/**
 * Builds the arguments of the reel viewer (ReelViewerFragment) from the tray it is opened from and
 * the details of the opening, under the keys the viewer reads.
 */
public final class ReelLaunchBuilder {
    /**
     * Optional: when null, build() skips the reel id lists and counts, and the selected index
     * comes only from startIndex.
     */
    private ReelTrayArgs trayArgs;
    public FeedSource source;
    /** The tray session the viewer is opened from, and the viewer's own session. */
    public String sessionId;
    public String viewerSessionId;
    public String userId;
    /** The reel to start at; -1 takes the tapped reel of the tray. */
    public long startIndex = -1;
    public int sourceIndex;
    public String rankToken;
    public String initialItemId;
    public String requestId;
    public long startTimeMs;
    public boolean preloaded;
    public boolean fromTap;
    public boolean fromStart;
    public boolean animate;
    public boolean autoplay;
    public String transitionId;
    public String token;
    public String trayToken;
    public String trayName;
    public String moduleName;
    public ReelItem adItem;
    /**
     * The token of the TrayCallback the viewer animates from and back to (see
     * {@link com.bririnix.reels.ui.TrayCallback#find}); callers set it under one of these names.
     */
    public String sharedHelper;
    public String trayView;
    public String focusView;

    /**
     * Returns this so the call chains with the constructor, as in new
     * ReelLaunchBuilder().setTrayArgs(args).
     */
    public ReelLaunchBuilder setTrayArgs(ReelTrayArgs trayArgs) {
        this.trayArgs = trayArgs;
        return this;
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        // Each call makes a new Bundle, so the builder can be built again after its fields change;
        // unset fields are written as null, 0 or false.
        String prefix = "ReelViewerFragment.";
        if (trayArgs != null) {
            bundle.putStringArrayList(prefix + "ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS", trayArgs.selectedReelIds);
            bundle.putStringArrayList(prefix + "ARGUMENTS_KEY_EXTRA_SOURCE_REEL_IDS", trayArgs.sourceReelIds);
            ReelTrayArgs.ReelCounts counts = trayArgs.reelCounts;
            // Counts are read from the tray args' story, live and replay maps by the keys
            // viewed_reel_count and new_reel_count; only the new count is written for live reels.
            bundle.putInt(prefix + "ARGUMENTS_KEY_EXTRA_VIEWED_STORY_REEL_COUNT", counts.storyCounts.get("viewed_reel_count"));
            bundle.putInt(prefix + "ARGUMENTS_KEY_EXTRA_NEW_STORY_REEL_COUNT", counts.storyCounts.get("new_reel_count"));
            bundle.putBoolean(prefix + "ARGUMENTS_KEY_EXTRA_HAS_OWN_STORY_REEL", counts.hasOwnStory());
            bundle.putInt(prefix + "ARGUMENTS_KEY_EXTRA_LIVE_REEL_COUNT", counts.liveCounts.get("new_reel_count"));
            bundle.putInt(prefix + "ARGUMENTS_KEY_EXTRA_NEW_REPLAY_REEL_COUNT", counts.replayCounts.get("new_reel_count"));
            bundle.putInt(prefix + "ARGUMENTS_KEY_EXTRA_VIEWED_REPLAY_REEL_COUNT", counts.replayCounts.get("viewed_reel_count"));
        }
        // A non-negative startIndex wins; otherwise the tray's selected index is used, or 0
        // without tray args. For example, 3 gives 3, -1 with tray args gives
        // trayArgs.selectedIndex, and -1 without them gives max(0, -1) = 0.
        bundle.putInt(prefix + "ARGUMENTS_KEY_SELECTED_REEL_INDEX", startIndex >= 0 || trayArgs == null ? (int) Math.max(0, startIndex) : trayArgs.selectedIndex);
        bundle.putSerializable(prefix + "ARGUMENTS_KEY_EXTRA_SOURCE_MODULE", source);
        bundle.putString(prefix + "ARGUMENTS_KEY_EXTRA_TRAY_SESSION_ID", sessionId);
        bundle.putString(prefix + "ARGUMENTS_KEY_EXTRA_VIEWER_SESSION_ID", viewerSessionId);
        bundle.putInt(prefix + "ARGUMENTS_KEY_EXTRA_SOURCE_INDEX", sourceIndex);
        bundle.putString(prefix + "ARGUMENTS_KEY_EXTRA_RANK_TOKEN", rankToken);
        // Without an explicit initial item the ad item's id is used in its place; with neither,
        // null is written.
        bundle.putString(prefix + "ARGUMENTS_KEY_EXTRA_INITIAL_ITEM_ID", initialItemId != null ? initialItemId : adItem != null ? adItem.id : null);
        bundle.putString(prefix + "ARGUMENTS_KEY_EXTRA_REQUEST_ID", requestId);
        bundle.putLong(prefix + "ARGUMENTS_KEY_EXTRA_START_TIME_MS", startTimeMs);
        bundle.putBoolean(prefix + "ARGUMENTS_KEY_EXTRA_PRELOADED", preloaded);
        bundle.putBoolean(prefix + "ARGUMENTS_KEY_EXTRA_FROM_TAP", fromTap);
        bundle.putBoolean(prefix + "ARGUMENTS_KEY_EXTRA_FROM_START", fromStart);
        bundle.putBoolean(prefix + "ARGUMENTS_KEY_EXTRA_ANIMATE", animate);
        bundle.putBoolean(prefix + "ARGUMENTS_KEY_EXTRA_AUTOPLAY", autoplay);
        bundle.putString(prefix + "ARGUMENTS_KEY_EXTRA_TRANSITION_ID", transitionId);
        bundle.putString(prefix + "ARGUMENTS_KEY_EXTRA_ANIMATOR_TOKEN", token);
        // The first non-null of trayToken, sharedHelper, trayView and focusView is written; with
        // only focusView set it is focusView, and null when all four are null.
        bundle.putString(prefix + "ARGUMENTS_KEY_EXTRA_TRAY_TOKEN", trayToken != null ? trayToken
                : sharedHelper != null ? sharedHelper : trayView != null ? trayView : focusView);
        bundle.putString(prefix + "ARGUMENTS_KEY_EXTRA_TRAY_NAME", trayName);
        bundle.putString(prefix + "ARGUMENTS_KEY_EXTRA_MODULE_NAME", moduleName);
        // The user id goes under an unprefixed key and is left out entirely when null.
        if (userId != null) {
            bundle.putString("AuthHelper.USER_ID", userId);
        }
        return bundle;
    }
}
