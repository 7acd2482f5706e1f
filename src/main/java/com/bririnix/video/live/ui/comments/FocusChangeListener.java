/*
 * Passes every focus change on the view, gained or lost, straight to the panel's setFocused.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
  final CommentInputPanel owner;

  FocusChangeListener(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    owner.setFocused(hasFocus);
  }
}
