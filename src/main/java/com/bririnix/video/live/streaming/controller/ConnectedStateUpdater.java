/*
 * Moves the broadcast view from CONNECTING to CONNECTED once the server response arrives, seeding
 * the on-screen timer with the broadcast's elapsed time.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.api.LiveBroadcastResponse;
import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.bririnix.video.live.ui.streaming.StreamingState;

public final class ConnectedStateUpdater
  implements Runnable
{
  final LiveStreamingController controller;
  final LiveBroadcastResponse info;

  public ConnectedStateUpdater(LiveStreamingController liveStreamingController, LiveBroadcastResponse response)
  {
    this.controller = liveStreamingController;
    this.info = response;
  }

  @Override
  public final void run()
  {
    BroadcastView broadcastView = this.controller.broadcastView;
    LiveBroadcastResponse liveBroadcastResponse = this.info;
    // Only a view still in CONNECTING is changed, so a run that comes after any other state change
    // does nothing.
    if (broadcastView.state == StreamingState.CONNECTING)
    {
      // Seconds become milliseconds; for example, 42 s gives a base of 42000 ms.
      broadcastView.timer.baseMillis = liveBroadcastResponse.elapsedSeconds * 1000L;
      BroadcastView.updateState(broadcastView, StreamingState.CONNECTED);
    }
  }
}
