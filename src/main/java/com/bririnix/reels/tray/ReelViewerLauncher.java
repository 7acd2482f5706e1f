/*
 * Opens the reel viewer as a transparent modal for a chosen reel within a list of reels. It logs a
 * playback when that reel has a live broadcast, then derives the selected and source reel ids and
 * the story, live and replay counts through ReelTrayArgs. These go into the arguments bundle with
 * the feed source, selected index, optional playback positions and a tray session id, and
 * ModalActivity is launched for the reel_viewer entry.
 */
package com.bririnix.reels.tray;

import android.app.Activity;
import android.os.Bundle;

import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class ReelViewerLauncher {
    public static void openReelViewer(Activity activity, Reel reel, List<Reel> reels, FeedSource feedSource, UserSession userSession, int selectedIndex, HashMap<String, Integer> playbackPositions) {
        if (reel.liveBroadcast != null) {
            // Only reels with a live broadcast get this playback log, tagged with the feed
            // source's module name.
            VideoPlaybackRequest videoPlaybackRequest = new VideoPlaybackRequest(reel.liveBroadcast.getVideoSource());
            videoPlaybackRequest.moduleName = feedSource.moduleName;
            VideoAnalytics.logPlayback(videoPlaybackRequest, userSession);
        }
        ReelTrayArgs reelTrayArgs = new ReelTrayArgs(reels, reel.id, userSession);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS", reelTrayArgs.selectedReelIds);
        bundle.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_REEL_IDS", reelTrayArgs.sourceReelIds);
        bundle.putSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_MODULE", feedSource);
        // A new random UUID is made on every launch, so each opening of the viewer gets its own
        // tray session id.
        bundle.putString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_TRAY_SESSION_ID", UUID.randomUUID().toString());
        bundle.putInt("ReelViewerFragment.ARGUMENTS_KEY_SELECTED_REEL_INDEX", selectedIndex);
        // intValue() is called on each map lookup, so the viewed_reel_count and new_reel_count
        // keys used here must be present.
        bundle.putInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_VIEWED_STORY_REEL_COUNT", reelTrayArgs.reelCounts.storyCounts.get("viewed_reel_count").intValue());
        bundle.putInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_NEW_STORY_REEL_COUNT", reelTrayArgs.reelCounts.storyCounts.get("new_reel_count").intValue());
        bundle.putBoolean("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_HAS_OWN_STORY_REEL", reelTrayArgs.reelCounts.hasOwnStory());
        bundle.putInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LIVE_REEL_COUNT", reelTrayArgs.reelCounts.liveCounts.get("new_reel_count").intValue());
        bundle.putInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_NEW_REPLAY_REEL_COUNT", reelTrayArgs.reelCounts.replayCounts.get("new_reel_count").intValue());
        bundle.putInt("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_VIEWED_REPLAY_REEL_COUNT", reelTrayArgs.reelCounts.replayCounts.get("viewed_reel_count").intValue());
        // The positions map is added only when it is non-null and non-empty; otherwise the key is
        // absent from the bundle.
        if (playbackPositions != null && !playbackPositions.isEmpty()) {
            bundle.putSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_INITIAL_REEL_ITEM_PLAYBACK_POSITIONS", playbackPositions);
        }
        // The request is tied to the session's user id and shown with the transparent style.
        TransparentModalRequest transparentModalRequest = new TransparentModalRequest(ModalActivity.class, "reel_viewer", bundle, activity, userSession.userId);
        transparentModalRequest.style = ModalActivity.TRANSPARENT_STYLE;
        transparentModalRequest.launch(activity);
    }
}
