/*
 * Applies the controller's latest broadcast response to the view unless the view is finishing. It
 * sets the broadcast and its id, notifies the optional listener, and binds the streamer with the
 * current user and the duration limit. It then starts a frame grab whose bitmap
 * SaveFrameToFileCallback writes to the reel's frame path.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.reels.util.ReelFiles;
import com.bririnix.video.live.api.LiveBroadcastResponse;
import com.bririnix.video.live.ui.streaming.BroadcastView;

public final class StreamInfoApplier
  implements Runnable
{
  final LiveStreamingController controller;

  public StreamInfoApplier(LiveStreamingController liveStreamingController)
  {
    this.controller = liveStreamingController;
  }

  @Override
  public final void run()
  {
    BroadcastView broadcastView = this.controller.broadcastView;
    LiveBroadcastResponse liveBroadcastResponse = this.controller.response;
    String broadcastId = this.controller.broadcastId;
    if (!BroadcastView.isFinishing(broadcastView))
    {
      broadcastView.broadcast = liveBroadcastResponse.broadcast;
      broadcastView.broadcastId = broadcastId;
      if (broadcastView.broadcastListener != null)
        broadcastView.broadcastListener.onBroadcastChanged(broadcastView.broadcast);
      // The maximum duration is converted from seconds to milliseconds and then narrowed to int;
      // for example, 3600 s gives 3600000.
      broadcastView.streamer.bind(broadcastView.broadcast, broadcastId, (int)(liveBroadcastResponse.maxDurationSeconds * 1000L), broadcastView.userSession.getUser());
      LiveStreamingController liveStreamingController = broadcastView.streamingController;
      String framePath = ReelFiles.getFramePath(broadcastView.broadcast);
      // Capture a frame of the broadcast and store it at the reel's frame path
      liveStreamingController.frameGrabber.grabFrame(new SaveFrameToFileCallback(liveStreamingController, framePath, null));
    }
  }
}
