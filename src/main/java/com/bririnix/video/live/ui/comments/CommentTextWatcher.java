package com.bririnix.video.live.ui.comments;

import android.text.TextUtils;

import com.bririnix.feed.comments.actions.CommentInputTracker;

final class CommentTextWatcher extends CommentInputTracker {
  final CommentInputPanel owner;

  CommentTextWatcher(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    super.onTextChanged(charSequence, i, i2, i3);
    boolean z = !TextUtils.isEmpty(charSequence);
    // The button changes only when emptiness flips. Empty text disables it at 0.4 alpha.
    if (owner.submitButton.isEnabled() != z) {
      owner.submitButton.setEnabled(z);
      owner.submitButton.setAlpha(z ? 1.0f : 0.4f);
    }
  }
}
