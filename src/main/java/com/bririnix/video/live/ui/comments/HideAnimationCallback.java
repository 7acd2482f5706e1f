/*
 * Hides the panel only when the hide animation ends, so the panel stays visible while it animates
 * out.
 */
package com.bririnix.video.live.ui.comments;

final class HideAnimationCallback implements AnimationCallback {
  final CommentInputPanel owner;

  HideAnimationCallback(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onEnd() {
    CommentInputPanel.setPanelVisible(owner, false);
  }
}
