/*
 * Tap handler for the button that leaves audio-only mode: it gives virtual-key haptic feedback,
 * then calls setAudioOnly(false) on the AudioControls it was built with.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

/**
 * Tap handler for the button that reverts back to video
 */
final class AudioOnlyOffClickListener extends TapHandler {
  final AudioControls owner;

  AudioOnlyOffClickListener(AudioControls owner) {
    super();

    this.owner = owner;
  }

  @Override
  public boolean onTap(View view) {
    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    this.owner.setAudioOnly(false);
    // Returning true marks the tap as handled.
    return true;
  }
}
