/*
 * Reports a broadcast-stats analytics event each time a timeout threshold fires, carrying how long
 * the RTMP timer and the RTC session have run.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.analytics.LiveAnalyticsEvent;
import com.bririnix.video.live.analytics.LiveAnalyticsLogger;
import com.bririnix.video.live.streaming.common.TimeoutListener;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class BroadcastStatsReporter
  implements TimeoutListener
{
  final LiveStreamingController controller;

  BroadcastStatsReporter(LiveStreamingController liveStreamingController)
  {
    this.controller = liveStreamingController;
  }

  @Override
  public final void onThreshold()
  {
    LiveAnalyticsLogger liveAnalyticsLogger = this.controller.analytics;
    // A missing timer or session is reported as 0 instead of skipping the event, so both duration
    // fields are always present.
    long rtmpDuration = this.controller.rtmpTimer != null ? this.controller.rtmpTimer.getElapsed() : 0L;
    long rtcDuration = this.controller.rtcSession != null ? this.controller.rtcSession.elapsed : 0L;
    AnalyticsEvent analyticsEvent = liveAnalyticsLogger.createEvent(LiveAnalyticsEvent.BROADCAST_STATS).addLong("rtmp_duration", rtmpDuration)
        .addLong("rtc_duration", rtcDuration);
    // The event is built by the controller's own logger but sent through the shared forwarding
    // logger.
    ForwardingAnalyticsLogger.getInstance().report(analyticsEvent);
  }
}
