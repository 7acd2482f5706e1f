/*
 * Tap handler on the camera switch button that calls commentPanel.onCameraSwitchTapped when a
 * panel exists; taps with no panel still return true as handled.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

/**
 * Forwards taps on the camera switch button
 */
final class StubShowClickListener extends TapHandler {
  final LiveBroadcasterController broadcaster;

  StubShowClickListener(LiveBroadcasterController broadcaster) {
    super();
    this.broadcaster = broadcaster;
  }

  @Override
  public boolean onTap(View view) {
    if (this.broadcaster.commentPanel != null) {
      this.broadcaster.commentPanel.onCameraSwitchTapped();
    }
    return true;
  }
}
