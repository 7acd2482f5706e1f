/*
 * Applies a per-broadcast buffering configuration from an API response to the player's
 * BufferController. The response is used only while a viewer and media exist and the media's
 * broadcaster is the user the request was made for. Each setting is read from the first item's
 * params together with its experiment. When the paused gate comes out true, all tuning values are
 * loaded, sample and stall tracking is reset, and a tuning task is scheduled 3 seconds out if a
 * player is attached.
 */
package com.bririnix.video.live.ui.viewer;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.video.player.playback.BufferBucket;
import com.bririnix.video.player.playback.BufferController;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.MentionClickEvent;
import com.dalnera.service.quarantine.QuarantineState;

import java.util.Arrays;
import java.util.HashMap;

final class LiveConfigCallback
extends ApiCallback {
    final LiveWatchController controller;
    /**
     * Pk of the broadcaster the config was requested for; it is compared with the current media's
     * broadcaster so that a response arriving after the viewer moved to another broadcast is
     * dropped.
     */
    final String userId;

    LiveConfigCallback(LiveWatchController liveWatchController, String string) {
        this.controller = liveWatchController;
        this.userId = string;
    }

    @Override
    public final void onSuccess(Object object) {
        HashMap<String, String> hashMap;
        MentionClickEvent mentionClickEvent = (MentionClickEvent)object;
        if (this.controller.viewer != null && this.controller.media != null && this.controller.media.broadcaster.pk.equals(this.userId)) {
            // Only the first item's params are used; an empty item list passes null, leaving each
            // read to BufferController's handling of a missing map.
            hashMap = !mentionClickEvent.items.isEmpty() ? mentionClickEvent.items.get(0).params : null;
            BufferController bufferController = this.controller.viewer.videoPlayer.sessionTracker;
            // paused gates every setting below and is also read by ViewerControlsListener; it is
            // true only when the device is not quarantined and the latency-manager flag reads
            // true, and otherwise the earlier tuning values stay untouched.
            boolean bl = !QuarantineState.isQuarantined() && BufferController.readBooleanConfig(hashMap, AccessExperiments.liveDashLatencyManagerEnabled);
            bufferController.paused = bl;
            if (bufferController.paused) {
                bufferController.cellularBuffer = BufferController.readIntConfig(hashMap, AccessExperiments.liveNormalOnCellBufferSizeMs);
                bufferController.wifiBuffer = BufferController.readIntConfig(hashMap, AccessExperiments.liveNormalOnWifiBufferSizeMs);
                bufferController.stableBuffer = BufferController.readIntConfig(hashMap, AccessExperiments.liveLocalStallBufferSizeMs);
                bufferController.enabled = BufferController.readBooleanConfig(hashMap, AccessExperiments.liveJumpWhenComment);
                bufferController.targetLevel = BufferController.readIntConfig(hashMap, AccessExperiments.liveActiveUserBufferSizeMs);
                bufferController.cellularInterval = BufferController.readIntConfig(hashMap, AccessExperiments.liveMinJumpOnCellIntervalMs);
                bufferController.wifiInterval = BufferController.readIntConfig(hashMap, AccessExperiments.liveMinJumpOnWifiIntervalMs);
                bufferController.bandwidthMargin = BufferController.readIntConfig(hashMap, AccessExperiments.liveMinLagMs);
                bufferController.cellularTimeout = BufferController.readIntConfig(hashMap, AccessExperiments.liveLocalStallRecoverOnCellThresholdMs);
                bufferController.wifiTimeout = BufferController.readIntConfig(hashMap, AccessExperiments.liveLocalStallRecoverOnWifiThresholdMs);
                bufferController.stallTimeout = BufferController.readIntConfig(hashMap, AccessExperiments.liveRemoteStallRecoverThresholdMs);
                // maxBuffer and minBuffer are filled from viewer-count thresholds;
                // ViewerControlsListener.onVolumeLevel compares the incoming count against them.
                bufferController.maxBuffer = BufferController.readIntConfig(hashMap, AccessExperiments.liveSmallBroadcastViewerCountThreshold);
                bufferController.minBuffer = BufferController.readIntConfig(hashMap, AccessExperiments.liveLargeBroadcastViewerCountThreshold);
                bufferController.sampleWindow = BufferController.readIntConfig(hashMap, AccessExperiments.liveBufferRangeWindowSize);
                // Tracking state from any earlier run is cleared: every bucket is zeroed, index
                // BufferBucket.FIRST - 1 is seeded with 10000, and -1 marks each timestamp and the
                // last level as not yet recorded.
                Arrays.fill(bufferController.bufferSamples, 0);
                bufferController.bufferSamples[BufferBucket.FIRST - 1] = 10000;
                bufferController.lastStableTime = -1L;
                bufferController.stallStart = -1L;
                bufferController.stallEnd = -1L;
                bufferController.stallTracking = true;
                bufferController.adaptive = true;
                bufferController.lastAdjustTime = -1L;
                bufferController.lastLevel = -1;
                bufferController.resetSamples();
                // Without a player nothing is scheduled; with one, every pending callback and
                // message on the controller's handler is removed first, so this tuning task is the
                // only work queued there.
                if (bufferController.player != null) {
                    bufferController.handler.removeCallbacksAndMessages(null);
                    HandlerDetour.postDelayed(bufferController.handler, bufferController.tuningTask, 3000L, 1090688711);
                }
            }
        }
    }
}
