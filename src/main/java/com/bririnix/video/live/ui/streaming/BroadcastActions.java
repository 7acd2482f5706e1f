/*
 * Ends a broadcast from the end screen and logs save attempts. finishBroadcast logs the tap
 * together with the share choice. It then either announces a post-live share or deletes the local
 * replay file. Finally it exits with a result bundle, which carries the broadcast id only when
 * sharing. onCheckedChanged routes the end screen's choice into finishBroadcast.
 */
package com.bririnix.video.live.ui.streaming;

import android.os.Bundle;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.video.live.analytics.LiveAnalyticsLogger;
import com.bririnix.video.live.analytics.LiveEventType;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.model.live.PostLiveShare;

import java.io.File;

public final class BroadcastActions {
    final BroadcastView host;

    BroadcastActions(BroadcastView host) {
        this.host = host;
    }

    public final void finishBroadcast(boolean success) {
        BroadcastView host = this.host;
        LiveAnalyticsLogger analytics = host.liveLogger;
        AnalyticsEvent event = analytics.createEvent(LiveEventType.BROADCAST_DONE_BUTTON_TAP).addString("m_pk", analytics.mediaId)
            .addBoolean("share_status", success);
        AnalyticsLogger.getInstance().logEvent(event);
        // Sharing hands the broadcast id and both share URIs to the session's live listeners.
        // Declining removes the replay file at its derived path, if that file exists.
        if (success) {
            LiveListenerRegistry.forSession(host.userSession).notifyListeners(new PostLiveShare(host.broadcastId, host.shareMediaUri, host.shareThumbnailUri));
        } else {
            File liveFile = new File(LiveBroadcastItem.getReplayFilePath(host.broadcastId));
            if (liveFile.exists()) {
                liveFile.delete();
            }
        }

        // The bundle stays null when not sharing, so the exit carries no broadcast id.
        Bundle bundleData = null;
        if (success) {
            bundleData = new Bundle();
            bundleData.putString("IgLive.broadcast_id", host.broadcastId);
        }

        BroadcastView.finishAndExit(host, true, bundleData);
    }

    /** The end screen's answer: share the broadcast (the share switch on) or not. */
    public final void onCheckedChanged(boolean share) {
        finishBroadcast(share);
    }

    public final void logSaveAttempt(boolean success, String saveDuration) {
        if (saveDuration == null) {
            // A null duration falls back to the logger's elapsed time in seconds, so 12500 ms
            // becomes "12.5".
            saveDuration = Float.toString(host.liveLogger.durationMs / 1000.0F);
        }

        LiveAnalyticsLogger analytics = host.liveLogger;
        AnalyticsEvent event = analytics.createEvent(LiveEventType.BROADCAST_SAVE_ATTEMPT)
            .addString("m_pk", analytics.mediaId).addBoolean("save_success", success).addString("save_duration", saveDuration);
        AnalyticsLogger.getInstance().logEvent(event);

    }
}
