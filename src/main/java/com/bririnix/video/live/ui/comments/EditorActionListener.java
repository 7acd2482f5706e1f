/*
 * Submits the comment for any editor action, ignoring the action id and key event.
 */
package com.bririnix.video.live.ui.comments;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
  final CommentInputPanel owner;

  EditorActionListener(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    owner.submitComment();
    // Returning true marks the action as consumed, so the framework does not run its own default
    // for that action.
    return true;
  }
}
