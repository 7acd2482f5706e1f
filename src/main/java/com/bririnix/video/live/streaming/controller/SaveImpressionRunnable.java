/*
 * Records that a broadcast recording was saved to a file. It stores the path on the view, hands
 * the file to the capture screen, marks whether the recording was complete, and logs a
 * save-impression analytics event with the media id. Nothing happens when the view is stopped,
 * when there is no file or capture screen, or when the hide-save-button experiment is on.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.analytics.LiveAnalyticsEvent;
import com.bririnix.video.live.analytics.LiveAnalyticsLogger;
import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.bririnix.video.live.ui.streaming.LiveCaptureScreen;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.animation.AnimationBuilder;

import java.io.File;

final class SaveImpressionRunnable
  implements Runnable
{
  final LiveStreamingController controller;
  final File file;
  final boolean fullyRecorded;

  SaveImpressionRunnable(LiveStreamingController liveStreamingController, File file, boolean fullyRecorded)
  {
    this.controller = liveStreamingController;
    this.file = file;
    this.fullyRecorded = fullyRecorded;
  }

  @Override
  public final void run()
  {
    BroadcastView broadcastView = this.controller.broadcastView;
    File savedFile = this.file;
    boolean fullyRecorded = this.fullyRecorded;
    if (!broadcastView.stopped && savedFile != null && broadcastView.captureScreen != null
        && !AccessExperiments.liveSaveToCameraRollHideSaveButton.getValue().booleanValue())
    {
      broadcastView.savedPath = savedFile.getPath();
      LiveCaptureScreen liveCaptureScreen = broadcastView.captureScreen;
      // The progress view is hidden and the temp file is set only when that view exists and is
      // attached to a window; finished below is set either way.
      if (savedFile != null && liveCaptureScreen.progressView != null && liveCaptureScreen.progressView.isAttachedToWindow())
      {
        AnimationBuilder.hide(false, liveCaptureScreen.progressView);
        liveCaptureScreen.tempFile = savedFile;
      }
      liveCaptureScreen.finished = fullyRecorded;
      LiveAnalyticsLogger liveLogger = broadcastView.liveLogger;
      // m_pk takes the logger's media id, and fully_recorded mirrors the flag just given to the
      // capture screen.
      AnalyticsEvent analyticsEvent = liveLogger.createSessionEvent(LiveAnalyticsEvent.BROADCAST_SAVE_IMPRESSION)
          .addString("m_pk", liveLogger.mediaPk).addBoolean("fully_recorded", fullyRecorded);
      ForwardingAnalyticsLogger.getInstance().report(analyticsEvent);
    }
  }
}
