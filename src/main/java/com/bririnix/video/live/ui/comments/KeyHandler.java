/*
 * Hands every key event on the view to the panel's handler and returns the handler's answer on
 * whether the key was consumed.
 */
package com.bririnix.video.live.ui.comments;

import android.view.KeyEvent;
import android.view.View;

final class KeyHandler implements View.OnKeyListener {
  final CommentInputPanel owner;

  KeyHandler(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final boolean onKey(View view, int i, KeyEvent keyEvent) {
    return this.owner.handler.onKey(view, i, keyEvent);
  }
}
