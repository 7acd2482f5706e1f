package com.bririnix.video.live.streaming.controller;

import com.dalnera.settings.prefs.AppPreferences;
import com.bririnix.android.R;
import com.bririnix.video.live.streaming.common.RendererState;
import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.bririnix.video.live.ui.streaming.ConfirmExitClickListener;
import com.bririnix.video.live.ui.streaming.StreamingState;
import com.bririnix.video.live.ui.streaming.StreamingStateMaps;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Shows debug quality feedback and may prompt the user to switch to audio only.
 */
final class QualityWarningRunnable
  implements Runnable
{
  final LiveStreamingController controller;
  final int qualityLevel;

  QualityWarningRunnable(LiveStreamingController liveStreamingController, int paramInt)
  {
    this.controller = liveStreamingController;
    this.qualityLevel = paramInt;
  }

  @Override
  public final void run()
  {
    BroadcastView localBroadcastView = this.controller.broadcastView;
    int i = this.qualityLevel;
    if (AppPreferences.getInstance().prefs.getBoolean("show_instavideo_debug", false))
    {
      // The level must be at least 1. Level 1 reads index 0, and 0 or less throws
      // ArrayIndexOutOfBoundsException.
      switch (StreamingStateMaps.statusMap[(i - 1)])
      {
      // The three mapped statuses fade in the debug text. The last two also set a distinct text
      // color. Other values leave it untouched.
      case 1:
        AnimationBuilder.show(true, localBroadcastView.debugText);
        break;
      case 2:
        localBroadcastView.debugText.setTextColor(-256);
        AnimationBuilder.show(true, localBroadcastView.debugText);
        break;
      case 3:
        localBroadcastView.debugText.setTextColor(-65536);
        AnimationBuilder.show(true, localBroadcastView.debugText);
        break;
      default:
        break;
      }
    }
    // After the first minute of a degraded stream, offer switching to audio only
    if ((i != RendererState.NONE) && (localBroadcastView.audioSource != null) && (localBroadcastView.elapsedMillis > 60000L) && (localBroadcastView.state != StreamingState.STARTED_MATCHING_CONTENT_DETECTED) && (localBroadcastView.switchDialog == null))
    {
      // Index 0 is "no" and index 1 is "yes". The click listener receives the chosen index.
      CharSequence[] arrayOfCharSequence = { localBroadcastView.getResources().getString(R.string.no), localBroadcastView.getResources().getString(R.string.yes) };
      DialogBuilder dialogBuilder = new DialogBuilder(localBroadcastView.getContext()).setMessage((CharSequence)localBroadcastView.getResources().getString(R.string.live_broadcast_audio_only_switch_prompt)).setItems(arrayOfCharSequence, new ConfirmExitClickListener(localBroadcastView));
      // The prompt can be dismissed by back or by touching outside it.
      dialogBuilder.dialog.setCancelable(true);
      dialogBuilder.dialog.setCanceledOnTouchOutside(true);
      localBroadcastView.switchDialog = dialogBuilder.create();
      localBroadcastView.switchDialog.show();
    }
  }
}
