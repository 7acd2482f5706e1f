/*
 * Builds and sends one analytics event each time a pending preload of a later reel item is
 * cancelled. The tray and viewer session ids are fixed per instance. Each call adds the positions,
 * sizes and ids of the current and the cancelled item, then bandwidth figures when an estimate is
 * present, and passes the event to the shared forwarding logger.
 */
package com.bririnix.reels.prefetch;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.network.api.BandwidthEstimate;

public final class PrefetchCancelLogger {

  private final AnalyticsSession analytics;
  private final String trayId;
  private final String viewerSessionId;

  public PrefetchCancelLogger(AnalyticsSession analytics, String trayId, String viewerSessionId) {
    this.analytics = analytics;
    this.trayId = trayId;
    this.viewerSessionId = viewerSessionId;
  }

  public final void logPreloadCancel(int trayPosition, int reelsTotal, ReelViewModel reelViewModel,
                                     ReelItem currentItem, ReelItem cancelledItem,
                                     int cancelledPosition, boolean isOverlay) {
    AnalyticsEvent event = AnalyticsEvent.obtain("reel_viewer_preload_cancel", this.analytics);
    // Sponsored and overlay flags are written as the strings "1" or "0"; reel_position is the view
    // model's current position and canceled_reel_position is the caller's index of the cancelled
    // item.
    event.putString("tray_session_id", this.trayId)
        .putString("viewer_session_id", this.viewerSessionId)
        .putString("a_pk", reelViewModel.reel.getOwnerId())
        .put("tray_position", trayPosition)
        .put("reel_position", reelViewModel.position)
        .put("reel_size", reelViewModel.getItems().size())
        .put("reels_total", reelsTotal)
        .putString("media_id", currentItem.id)
        .put("media_type", currentItem.getMediaType())
        .putString("is_sponsored", String.valueOf(currentItem.isSponsored() ? 1 : 0))
        .putString("canceled_media_id", cancelledItem.id)
        .put("canceled_reel_position", cancelledPosition)
        .put("canceled_media_type", cancelledItem.getMediaType())
        .putString("canceled_is_sponsored", String.valueOf(cancelledItem.isSponsored() ? 1 : 0))
        .putString("canceled_is_photo", "1")
        .putString("canceled_is_overlay", isOverlay ? "1" : "0");
    BandwidthEstimate bandwidth = BandwidthEstimate.getInstance();
    // A value of -1 leaves out all three bandwidth fields; any other value adds the estimate with
    // its byte and time totals.
    if (bandwidth.estimate != -1) {
      event.put("estimated_bandwidth", bandwidth.estimate);
      event.put("estimated_bandwidth_totalBytes_b", bandwidth.totalBytes);
      event.put("estimated_bandwidth_totalTime_ms", bandwidth.totalTimeMs);
    }
    ForwardingAnalyticsLogger.getInstance().logEvent(event);
  }
}
