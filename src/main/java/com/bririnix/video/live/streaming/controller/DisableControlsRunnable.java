/*
 * Hides and disables the broadcast controls: the controls holder fades out, the streamer collapses
 * and locks its controls, the countdown stops and the shutter is disabled.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.bririnix.video.live.ui.streaming.StreamingState;
import com.dalnera.ui.animation.AnimationBuilder;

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
    BroadcastView broadcastView = this.controller.broadcastView;
    // Nothing is changed while matching content is detected or while the view is finishing.
    if (broadcastView.state != StreamingState.STARTED_MATCHING_CONTENT_DETECTED
        && !BroadcastView.isFinishing(broadcastView))
    {
      AnimationBuilder.hide(true, broadcastView.controlsHolder.getView());
      broadcastView.streamer.collapse();
      broadcastView.streamer.setControlsEnabled(false);
      broadcastView.countdown.cancel();
      broadcastView.shutter.setEnabled(false);
    }
  }
}
