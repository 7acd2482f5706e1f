/*
 * Click listener that always reports the switch as unchecked to the owning screen's listener,
 * whatever the switch's real state, between a start and an end trace marker.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/**
 * Reports the switch as turned off.
 */
final class AudioOffClickListener implements View.OnClickListener {
  final LiveCaptureScreen owner;

  AudioOffClickListener(LiveCaptureScreen owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // The returned trace id must be passed to the closing marker below so the two calls pair up.
    int traceID = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -2052747557);

    this.owner.listener.onCheckedChanged(false);

    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 349372493, traceID);
  }
}
