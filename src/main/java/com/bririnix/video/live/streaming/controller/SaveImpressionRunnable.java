package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.analytics.LiveAnalyticsEvent;
import com.bririnix.video.live.analytics.LiveAnalyticsLogger;
import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.bririnix.video.live.ui.streaming.LiveCaptureScreen;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger2;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.animation.AnimationBuilder;

import java.io.File;

/**
 * Shows the saved recording on the capture screen and logs a save impression.
 */
final class SaveImpressionRunnable
  implements Runnable
{
  final LiveStreamingController controller;
  final File file;
  final boolean fullyRecorded;

  SaveImpressionRunnable(LiveStreamingController liveStreamingController, File paramFile, boolean paramBoolean)
  {
    this.controller = liveStreamingController;
    this.file = paramFile;
    this.fullyRecorded = paramBoolean;
  }

  @Override
  public final void run()
  {
    BroadcastView localBroadcastView = this.controller.broadcastView;
    File localFile = this.file;
    boolean bool = this.fullyRecorded;
    // All four must hold: the view is not stopped, a file exists, a capture screen exists, and the
    // save button is not hidden by the experiment.
    if (!localBroadcastView.stopped && localFile != null && localBroadcastView.captureScreen != null
        && !AccessExperiments.liveSaveToCameraRollHideSaveButton.getValue().booleanValue())
    {
      localBroadcastView.savedPath = localFile.getPath();
      LiveCaptureScreen liveCaptureScreen = localBroadcastView.captureScreen;
      // The fade-out and tempFile assignment need the progress view attached to a window. The
      // finished flag below is set either way.
      if (localFile != null && liveCaptureScreen.progressView != null && liveCaptureScreen.progressView.isAttachedToWindow())
      {
        AnimationBuilder.hide(false, liveCaptureScreen.progressView);
        liveCaptureScreen.tempFile = localFile;
      }
      liveCaptureScreen.finished = bool;
      LiveAnalyticsLogger localLiveAnalyticsLogger = localBroadcastView.liveLogger;
      // Logs the media pk together with whether the whole broadcast was recorded.
      AnalyticsEvent analyticsEvent = localLiveAnalyticsLogger.createSessionEvent(LiveAnalyticsEvent.BROADCAST_SAVE_IMPRESSION)
          .addString("m_pk", localLiveAnalyticsLogger.mediaPk).addBoolean("fully_recorded", bool);
      AnalyticsLogger2.getInstance().report(analyticsEvent);
    }
  }
}
