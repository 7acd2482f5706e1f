package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.bririnix.video.live.ui.streaming.StreamingState;
import com.dalnera.ui.animation.AnimationBuilder;

/**
 * Fades out and disables broadcast controls, and cancels the countdown.
 */
final class DisableControlsRunnable
  implements Runnable
{
  final LiveStreamingController controller;

  DisableControlsRunnable(LiveStreamingController liveStreamingController)
  {
    this.controller = liveStreamingController;
  }

  @Override
  public final void run()
  {
    BroadcastView localBroadcastView = this.controller.broadcastView;
    // Does nothing while matching content is detected or while the view is finishing.
    if (localBroadcastView.state != StreamingState.STARTED_MATCHING_CONTENT_DETECTED
        && !BroadcastView.isFinishing(localBroadcastView))
    {
      AnimationBuilder.hide(true, localBroadcastView.controlsHolder.getView());
      localBroadcastView.streamer.collapse();
      localBroadcastView.streamer.setControlsEnabled(false);
      localBroadcastView.countdown.cancel();
      localBroadcastView.shutter.setEnabled(false);
    }
  }
}
