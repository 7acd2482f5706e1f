/*
 * Forwards streaming and comment events to the broadcast view by updating its fields and calling
 * its static helpers. Media and content-match updates can end the stream or move it to the
 * matching-content state. Received extras are stored and a refresh is handed off with the main
 * looper, and a face-effect impression is marked and logged.
 */
package com.bririnix.video.live.ui.streaming;

import android.os.Handler;
import android.os.Looper;

import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.video.live.analytics.LiveAnalytics;
import com.bririnix.video.live.analytics.LiveEvent;
import com.bririnix.video.live.analytics.StopReason;
import com.bririnix.video.live.ui.comments.CommentsBaseCallbacks;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.model.live.MediaStatus;

import java.util.HashMap;

final class StreamingCallbacks extends CommentsBaseCallbacks {
    
    final BroadcastView owner;

    StreamingCallbacks(BroadcastView broadcastView) {
        this.owner = broadcastView;
    }

    @Override
    public final void onRefresh() {
        this.owner.refreshStatus();
    }

    @Override
    public final void onViewerCountChanged(int viewerCount) {
        this.owner.updateViewerCount(viewerCount);
    }

    @Override
    public final void onMediaStatusChanged(MediaStatus mediaStatus) {
        // Only a change is acted on, so a repeated finished status does not end the stream a
        // second time.
        if (this.owner.mediaStatus != mediaStatus) {
            this.owner.mediaStatus = mediaStatus;
            if (mediaStatus.isFinished()) {
                BroadcastView.endStream(this.owner, StopReason.SERVER_INITIATED, mediaStatus.toString());
            }
        }
    }

    @Override
    public final void onExtrasReceived(HashMap<String, String> extras) {
        // Receiving extras always sets ssiReason true, before the extras are stored.
        this.owner.ssiReason = true;
        this.owner.extras = extras;
        // A new Handler bound to the main looper and the owner's refreshRunnable are passed to
        // e.a.
        e.a(new Handler(Looper.getMainLooper()), this.owner.refreshRunnable, -1660033124);
    }

    @Override
    public final void onUpdateRequested(boolean isUpdateRequired) {
        // The flag is stored before the owner is told its state changed, so that step sees the new
        // value.
        this.owner.pendingUpdate = isUpdateRequired;
        BroadcastView.notifyStateChanged(this.owner);
    }

    @Override
    public final void onContentMatched(boolean isMatched, String matchedType) {
        this.owner.contentMatched = isMatched;
        owner.ssiReason = owner.ssiReason || (isMatched && "ssi_reason".equals(matchedType));
        owner.copyrightConfirmed = owner.copyrightConfirmed || (isMatched && "copyright_violation_confirmed".equals(matchedType));
        if (isMatched && "copyrighted_content_matched".equals(matchedType) && this.owner.contentInfo.current == null) {
            BroadcastView.setStreamingState(this.owner, StreamingState.STARTED_MATCHING_CONTENT_DETECTED);
        }
    }

    @Override
    public final void onTimerStart() {
        this.owner.timer.start();
    }

    @Override
    public final void onShowJoinRequests() {
        BroadcastView.showJoinRequests(this.owner);
    }

    @Override
    public final void onOpenedFromPaperplane() {
        BroadcastView.openWithSource(this.owner, "paperplane");
    }

    @Override
    public final void onFaceEffectShown() {
        // A missing effect tracker throws before anything is marked or logged.
        if (owner.analytics.effectTracker == null) {
            throw new NullPointerException();
        } else {
            owner.analytics.effectTracker.recorded = true;

            LiveAnalytics analytics = owner.analytics;

            AnalyticsEvent event = analytics.newEvent(LiveEvent.FACE_EFFECT_BUTTON_IMPRESSION)
                    .addString("m_pk", analytics.mediaPk)
                    .addString("camera", analytics.cameraSettings.facing);

            AnalyticsLogger.getInstance().logEvent(event);
        }
    }
}
