/*
 * Reacts to a reported stream quality level in two ways. When the debug preference is on, it shows
 * the debug text, tinted by what the level maps to in StreamingStateMaps.statusMap. Once a
 * degraded broadcast has run for more than a minute, it prompts the user to switch to audio only.
 * The prompt is kept in broadcastView.switchDialog, and while that field is non-null no further
 * prompt is built.
 */
package com.bririnix.video.live.streaming.controller;

import android.graphics.Color;

import com.dalnera.settings.prefs.AppPreferences;
import com.bririnix.android.R;
import com.bririnix.video.live.streaming.common.RendererState;
import com.bririnix.video.live.ui.streaming.BroadcastView;
import com.bririnix.video.live.ui.streaming.ConfirmExitClickListener;
import com.bririnix.video.live.ui.streaming.StreamingState;
import com.bririnix.video.live.ui.streaming.StreamingStateMaps;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.dialog.DialogBuilder;

final class QualityWarningRunnable
  implements Runnable
{
  final LiveStreamingController controller;
  final int qualityLevel;

  QualityWarningRunnable(LiveStreamingController liveStreamingController, int qualityLevel)
  {
    this.controller = liveStreamingController;
    this.qualityLevel = qualityLevel;
  }

  @Override
  public final void run()
  {
    BroadcastView broadcastView = this.controller.broadcastView;
    int i = this.qualityLevel;
    if (AppPreferences.getInstance().prefs.getBoolean("show_instavideo_debug", false))
    {
      // Levels index statusMap from 1, so level 1 reads entry 0. A mapped value of 1 shows the
      // text in its current colour, 2 shows it in yellow, 3 shows it in red, and any other value
      // leaves it untouched.
      switch (StreamingStateMaps.statusMap[(i - 1)])
      {
      case 1:
        AnimationBuilder.show(true, broadcastView.debugText);
        break;
      case 2:
        broadcastView.debugText.setTextColor(Color.YELLOW);
        AnimationBuilder.show(true, broadcastView.debugText);
        break;
      case 3:
        broadcastView.debugText.setTextColor(Color.RED);
        AnimationBuilder.show(true, broadcastView.debugText);
        break;
      default:
        break;
      }
    }
    // After the first minute of a degraded stream, offer switching to audio only
    if ((i != RendererState.NONE) && (broadcastView.audioSource != null) && (broadcastView.elapsedMillis > 60000L) && (broadcastView.state != StreamingState.STARTED_MATCHING_CONTENT_DETECTED) && (broadcastView.switchDialog == null))
    {
      // No is placed first and Yes second, and this order decides which position
      // ConfirmExitClickListener sees for each answer.
      CharSequence[] arrayOfCharSequence = { broadcastView.getResources().getString(R.string.no), broadcastView.getResources().getString(R.string.yes) };
      DialogBuilder dialogBuilder = new DialogBuilder(broadcastView.getContext()).setMessage(broadcastView.getResources().getString(R.string.live_broadcast_audio_only_switch_prompt)).setItems(arrayOfCharSequence, new ConfirmExitClickListener(broadcastView));
      // Back or a tap outside the dialog dismisses the prompt without an answer.
      dialogBuilder.dialog.setCancelable(true);
      dialogBuilder.dialog.setCanceledOnTouchOutside(true);
      // The dialog is stored before it is shown, so the null check above blocks a second prompt.
      broadcastView.switchDialog = dialogBuilder.create();
      broadcastView.switchDialog.show();
    }
  }
}
