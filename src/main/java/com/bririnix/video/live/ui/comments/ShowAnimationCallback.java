/*
 * Makes the panel visible as the show animation starts, so it can be seen animating in, and
 * notifies the panel handler once the animation has finished.
 */
package com.bririnix.video.live.ui.comments;

final class ShowAnimationCallback implements AnimationCallback {
  final CommentInputPanel owner;

  ShowAnimationCallback(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final void onStart() {
    CommentInputPanel.setPanelVisible(owner, true);
  }

  @Override
  public final void onEnd() {
    owner.handler.onShown();
  }
}
