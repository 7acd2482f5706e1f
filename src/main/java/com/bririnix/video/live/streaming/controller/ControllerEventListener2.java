package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.analytics.LiveFrame;
import com.bririnix.video.live.analytics.ReasonCode;
import com.bririnix.video.live.streaming.common.BroadcastControl;
import com.bririnix.video.live.streaming.common.BroadcastException;
import com.bririnix.video.live.streaming.common.LiveBroadcast;
import com.bririnix.video.live.streaming.common.LiveStreamingFailure;
import com.bririnix.video.live.streaming.common.LongFrameTask;
import com.dalnera.common.executor.BackgroundExecutor;

/**
 * Receives session events. Only events from the controller's current session change its state.
 */
final class ControllerEventListener2
  implements BroadcastControl
{
  final LiveStreamingController controller;

  ControllerEventListener2(LiveStreamingController paramLiveStreamingController)
  {
    this.controller = paramLiveStreamingController;
  }

  @Override
  public final void attach(LiveBroadcast paramLiveBroadcast)
  {
    if (paramLiveBroadcast == this.controller.currentSession)
    {
      LiveStreamingController localLiveStreamingController = this.controller;
      localLiveStreamingController.analytics.connected = true;
      // The reconnecting flag makes reporting edge-triggered: one report when the connection
      // drops, one when it returns.
      if (localLiveStreamingController.reconnecting)
      {
        localLiveStreamingController.reconnecting = false;
        localLiveStreamingController.reportStatus(ReasonCode.CONNECTION);
      }
    }
  }

  @Override
  public final void attachWithCallback(LiveBroadcast paramLiveBroadcast, BroadcastException paramBroadcastException)
  {
    if (paramLiveBroadcast == this.controller.currentSession)
    {
      // The exception's own failure type and user message decide how the controller fails.
      this.controller.failWith(paramBroadcastException.failureType, new LiveStreamingFailure(paramBroadcastException.userMessage, paramBroadcastException));
    }
    else
    {
      // A failure from a non-current session is only logged and never fails the broadcast.
      com.facebook.c.a.a.a("IgLiveStreamingController", "Unexpected error from another LiveStreamingSession.", paramBroadcastException);
    }
  }

  @Override
  public final void attachWithReason(LiveBroadcast paramLiveBroadcast, String paramString)
  {
    if (paramLiveBroadcast == this.controller.currentSession)
    {
      LiveStreamingController localLiveStreamingController = this.controller;
      localLiveStreamingController.analytics.connected = false;
      // Repeated drop signals during one outage report only once.
      if (!localLiveStreamingController.reconnecting)
      {
        localLiveStreamingController.reconnecting = true;
        localLiveStreamingController.reportStatus(ReasonCode.CONNECTION, true, paramString, null);
      }
    }
  }

  @Override
  public final void setQuality(int paramInt)
  {
    LiveStreamingController localLiveStreamingController = this.controller;
    // The warning UI is posted to the background executor, and the refresh runs right after
    // posting.
    BackgroundExecutor.execute(new QualityWarningRunnable(localLiveStreamingController, paramInt));
    this.controller.refresh();
  }

  @Override
  public final void start()
  {
    LiveStreamingController localLiveStreamingController = this.controller;
    // Ticks are ignored while IDLE.
    if (localLiveStreamingController.state != ControllerState.IDLE)
    {
      // Total elapsed is the base plus both transports. For example, 10000 + 5000 + 2000 gives
      // 17000 ms.
      long l1 = localLiveStreamingController.baseElapsed;
      if (localLiveStreamingController.rtmpTimer != null)
        l1 += localLiveStreamingController.rtmpTimer.getElapsed();
      if (localLiveStreamingController.rtcSession != null)
        l1 += localLiveStreamingController.rtcSession.elapsed;
      localLiveStreamingController.analytics.totalElapsed = l1;
      BackgroundExecutor.execute(new LongFrameTask(localLiveStreamingController, l1));
      LiveFrame localLiveFrame = localLiveStreamingController.liveFrame;
      localLiveFrame.elapsed = l1;
      localLiveFrame.update();
      // A pending timeout that has been reached is started once, unless the RTC session is the current one
      if ((localLiveStreamingController.timeoutAt >= 0L) && (localLiveStreamingController.timeoutAt < l1))
      {
        // A timeoutAt of -1 means no timeout is pending. Clearing it first keeps this from firing
        // again on later ticks.
        localLiveStreamingController.timeoutAt = -1L;
        // An existing pendingCallback prevents a second timeout from starting.
        if ((localLiveStreamingController.pendingCallback == null) && (localLiveStreamingController.currentSession != localLiveStreamingController.rtcSession))
        {
          localLiveStreamingController.pendingCallback = new NoOpCallback(localLiveStreamingController);
          LiveStreamingController.startTimeout(localLiveStreamingController);
        }
      }
    }
  }

  @Override
  public final void stop()
  {
  }
}
