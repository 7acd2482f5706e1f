/*
 * On tap, asks the panel handler to toggle and then flips the toggle view's activated state to
 * match. With no handler set, neither step runs, but the tap is still reported as consumed.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

final class ToggleClickListener extends TapHandler {
  final CommentInputPanel owner;

  ToggleClickListener(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final boolean onTap(View view) {
    if (owner.handler != null) {
      owner.handler.onToggle();
      owner.toggleView.setActivated(!owner.toggleView.isActivated());
    }
    return true;
  }
}
