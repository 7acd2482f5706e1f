/*
 * Tap handler on the invite button that calls commentPanel.onInviteTapped when a panel exists;
 * taps with no panel still return true as handled.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

/**
 * Forwards taps on the invite button
 */
final class StubHideClickListener extends TapHandler {
  final LiveBroadcasterController broadcaster;

  StubHideClickListener(LiveBroadcasterController broadcaster) {
    super();
    this.broadcaster = broadcaster;
  }

  @Override
  public boolean onTap(View view) {
    if (this.broadcaster.commentPanel != null) {
      this.broadcaster.commentPanel.onInviteTapped();
    }
    return true;
  }
}
