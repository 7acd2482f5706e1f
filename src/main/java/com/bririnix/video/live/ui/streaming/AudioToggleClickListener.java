/*
 * Click listener that passes the owning screen's switch state to its listener, with a start and an
 * end trace marker around the call.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/**
 * Reports the switch's current checked state
 */
final class AudioToggleClickListener implements View.OnClickListener {
  final LiveCaptureScreen owner;

  AudioToggleClickListener(LiveCaptureScreen owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    int traceID = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 597719969);

    // If the owner has no switch, this reports false rather than failing on the null.
    this.owner.listener.onCheckedChanged(this.owner.liveSwitch != null && this.owner.liveSwitch.isChecked());

    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1464578250, traceID);
  }
}
