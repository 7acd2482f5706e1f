/*
 * Brings the broadcast controls back by showing the controls holder and re-enabling the streamer
 * controls and the shutter.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.bririnix.video.live.ui.streaming.StreamingState;
import com.dalnera.ui.animation.AnimationBuilder;

final class EnableControlsRunnable
  implements Runnable
{
  final LiveStreamingController controller;

  EnableControlsRunnable(LiveStreamingController liveStreamingController)
  {
    this.controller = liveStreamingController;
  }

  @Override
  public final void run()
  {
    BroadcastView broadcastView = this.controller.broadcastView;
    // While matching content is detected, the controls stay as they are.
    if (broadcastView.state != StreamingState.STARTED_MATCHING_CONTENT_DETECTED)
    {
      // The holder is animated in only if its view already exists; the two enable calls run either
      // way.
      if (broadcastView.controlsHolder.view != null)
        AnimationBuilder.show(true, broadcastView.controlsHolder.getView());
      broadcastView.streamer.setControlsEnabled(true);
      broadcastView.shutter.setEnabled(true);
    }
  }
}
