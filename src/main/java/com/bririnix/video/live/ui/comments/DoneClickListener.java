/*
 * Passes a tap to the panel handler's onDone when a handler is set, and reports the tap as
 * consumed even when there is no handler.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

final class DoneClickListener extends TapHandler {
  final CommentInputPanel owner;

  DoneClickListener(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final boolean onTap(View view) {
    if (this.owner.handler != null) {
      this.owner.handler.onDone();
    }
    return true;
  }
}
