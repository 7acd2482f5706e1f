/*
 * Tap handler that gives its stored params map to the broadcaster's comment panel through
 * showResource, does nothing when there is no panel, and always returns true so the tap counts as
 * handled.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

import java.util.HashMap;

/**
 * Tap handler that passes its params to the comment panel delegate
 */
public final class ParamsClickListener extends TapHandler {
  final LiveBroadcasterController broadcaster;
  final HashMap params;

  public ParamsClickListener(LiveBroadcasterController broadcaster, HashMap params) {
    super();

    this.broadcaster = broadcaster;
    this.params = params;
  }

  @Override
  public boolean onTap(View view) {
    // The panel is read at tap time, so it can be missing even though it existed when the handler
    // was built.
    if (this.broadcaster.commentPanel != null) {
      this.broadcaster.commentPanel.showResource(this.params);
    }
    return true;
  }
}
