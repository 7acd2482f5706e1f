/*
 * Keeps the submit button's enabled state and opacity in step with whether the comment field holds
 * any text, after the base tracker has seen the change.
 */
package com.bririnix.video.live.ui.comments;

import android.text.TextUtils;

import com.bririnix.feed.comments.actions.CommentInputTracker;

final class CommentTextWatcher extends CommentInputTracker {
  final CommentInputPanel owner;

  CommentTextWatcher(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    super.onTextChanged(s, start, before, count);
    boolean hasText = !TextUtils.isEmpty(s);
    // The button is changed only when its state flips: typing the first character enables it at
    // full opacity, and deleting the last one disables it at 0.4; null text counts as empty.
    if (owner.submitButton.isEnabled() != hasText) {
      owner.submitButton.setEnabled(hasText);
      owner.submitButton.setAlpha(hasText ? 1.0f : 0.4f);
    }
  }
}
