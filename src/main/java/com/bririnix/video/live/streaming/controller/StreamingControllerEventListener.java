/*
 * Applies the broadcast's connection and progress events to the shared state of its
 * LiveStreamingController. Connection events count only when they come from the controller's
 * currentSession. They toggle analytics.connected and the reconnecting flag, so a status is
 * reported once for each change between connected and reconnecting. start() sums the streamed
 * time, publishes it to analytics and the live frame, and may launch the controller's pending
 * timeout.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.analytics.LiveFrame;
import com.bririnix.video.live.analytics.ReasonCode;
import com.bririnix.video.live.streaming.common.BroadcastControl;
import com.bririnix.video.live.streaming.common.BroadcastException;
import com.bririnix.video.live.streaming.common.LiveBroadcast;
import com.bririnix.video.live.streaming.common.LiveStreamingFailure;
import com.bririnix.video.live.streaming.common.LongFrameTask;
import com.dalnera.common.executor.BackgroundExecutor;

final class StreamingControllerEventListener
  implements BroadcastControl
{
  final LiveStreamingController controller;

  StreamingControllerEventListener(LiveStreamingController liveStreamingController)
  {
    this.controller = liveStreamingController;
  }

  @Override
  public final void attach(LiveBroadcast liveBroadcast)
  {
    if (liveBroadcast == this.controller.currentSession)
    {
      LiveStreamingController liveStreamingController = this.controller;
      liveStreamingController.analytics.connected = true;
      // Only the first attach after a drop reports CONNECTION; an attach while already connected
      // reports nothing.
      if (liveStreamingController.reconnecting)
      {
        liveStreamingController.reconnecting = false;
        liveStreamingController.reportStatus(ReasonCode.CONNECTION);
      }
    }
  }

  @Override
  public final void attachWithCallback(LiveBroadcast liveBroadcast, BroadcastException broadcastException)
  {
    if (liveBroadcast == this.controller.currentSession)
    {
      // The failure carries the exception's failure type and user message, with the exception
      // itself attached.
      this.controller.failWith(broadcastException.failureType, new LiveStreamingFailure(broadcastException.userMessage, broadcastException));
    }
    else
    {
      // An error from a session that is not the current one is only logged, so a stale session
      // cannot fail the live broadcast.
      com.facebook.c.a.a.a("IgLiveStreamingController", "Unexpected error from another LiveStreamingSession.", broadcastException);
    }
  }

  @Override
  public final void attachWithReason(LiveBroadcast liveBroadcast, String reason)
  {
    if (liveBroadcast == this.controller.currentSession)
    {
      LiveStreamingController liveStreamingController = this.controller;
      liveStreamingController.analytics.connected = false;
      // Guarded so repeated drops while already reconnecting report the status, with its reason,
      // only once.
      if (!liveStreamingController.reconnecting)
      {
        liveStreamingController.reconnecting = true;
        liveStreamingController.reportStatus(ReasonCode.CONNECTION, true, reason, null);
      }
    }
  }

  @Override
  public final void setQuality(int quality)
  {
    LiveStreamingController liveStreamingController = this.controller;
    // The quality warning runs on the background executor, while refresh runs on the calling
    // thread.
    BackgroundExecutor.execute(new QualityWarningRunnable(liveStreamingController, quality));
    this.controller.refresh();
  }

  @Override
  public final void start()
  {
    LiveStreamingController liveStreamingController = this.controller;
    // While the controller is IDLE no time is counted or published.
    if (liveStreamingController.state != ControllerState.IDLE)
    {
      // Total is the base offset plus the RTMP timer plus the RTC leg's elapsed, for example 60000
      // + 12000 + 3000 = 75000. The RTC elapsed covers only finished runs of that leg.
      long totalElapsed = liveStreamingController.baseElapsed;
      if (liveStreamingController.rtmpTimer != null)
        totalElapsed += liveStreamingController.rtmpTimer.getElapsed();
      if (liveStreamingController.rtcSession != null)
        totalElapsed += liveStreamingController.rtcSession.elapsed;
      liveStreamingController.analytics.totalElapsed = totalElapsed;
      BackgroundExecutor.execute(new LongFrameTask(liveStreamingController, totalElapsed));
      LiveFrame liveFrame = liveStreamingController.liveFrame;
      liveFrame.elapsed = totalElapsed;
      liveFrame.update();
      // A pending timeout that has been reached is started once, unless the RTC session is the current one
      if ((liveStreamingController.timeoutAt >= 0L) && (liveStreamingController.timeoutAt < totalElapsed))
      {
        // The deadline is cleared before the checks below, so a reached deadline is handled once
        // even when no timeout starts. For example, timeoutAt 70000 with a total of 75000 clears
        // it.
        liveStreamingController.timeoutAt = -1L;
        if ((liveStreamingController.pendingCallback == null) && (liveStreamingController.currentSession != liveStreamingController.rtcSession))
        {
          // A callback is stored before startTimeout, so pendingCallback is already set when the
          // timeout starts.
          liveStreamingController.pendingCallback = new NoOpCallback(liveStreamingController);
          LiveStreamingController.startTimeout(liveStreamingController);
        }
      }
    }
  }

  /**
   * stop() takes no action.
   */
  @Override
  public final void stop()
  {
  }
}
