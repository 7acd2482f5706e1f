/*
 * Hides the host fragment's broadcast controller if it has one; when the controller is null,
 * dismiss does nothing.
 */
package com.bririnix.video.live.ui.comments;

public final class PanelDismisser {
  final IgLiveBaseCaptureFragment host;

  PanelDismisser(IgLiveBaseCaptureFragment igLiveBaseCaptureFragment) {
    this.host = igLiveBaseCaptureFragment;
  }

  public final void dismiss() {
    if (this.host.getBroadcastController() != null) {
      this.host.getBroadcastController().hide();
    }
  }
}
