/*
 * Handles the outcome of an asynchronous resume-broadcast call. On success it logs a
 * broadcast-resumed event with the stored reason, flushes the analytics logger and refreshes the
 * controller. On failure it first lets the controller handle the exception, and only if that
 * declines does it fail the broadcast as an InitFailure.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.analytics.LiveAnalyticsEvent;
import com.bririnix.video.live.analytics.LiveAnalyticsLogger;
import com.bririnix.video.live.analytics.ReasonCode;
import com.bririnix.video.live.streaming.common.BroadcastFailureType;
import com.bririnix.video.live.streaming.common.LiveStreamingFailure;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.callback.AsyncCallback;

final class ResumeBroadcastCallback extends AsyncCallback
{
  final LiveStreamingController controller;
  final ReasonCode reason;

  ResumeBroadcastCallback(LiveStreamingController liveStreamingController, ReasonCode reasonCode)
  {
    this.controller = liveStreamingController;
    this.reason = reasonCode;
  }

  @Override
  public final void onFailure(Exception exception)
  {
    // A true result from handleException means the controller dealt with the error, so no
    // broadcast failure is raised.
    if (!this.controller.handleException(exception))
      this.controller.failWith(BroadcastFailureType.InitFailure, new LiveStreamingFailure("ApiStartBroadcast", exception));
  }

  @Override
  public final void onSuccess(Object result)
  {
    LiveAnalyticsLogger liveAnalyticsLogger = this.controller.analytics;
    ReasonCode reasonCode = this.reason;
    // reason_info is always sent as null; only the reason name carries information.
    AnalyticsEvent analyticsEvent = liveAnalyticsLogger.createEvent(LiveAnalyticsEvent.BROADCAST_RESUMED).addString("reason", reasonCode.reasonName)
        .addString("reason_info", null);
    ForwardingAnalyticsLogger.getInstance().report(analyticsEvent);
    this.controller.analytics.flush();
    this.controller.refresh();
  }
}
