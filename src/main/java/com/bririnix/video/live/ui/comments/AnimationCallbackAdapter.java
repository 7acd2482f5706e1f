/*
 * Turns an Animator's start and end events into AnimationCallback calls, so show and hide
 * behaviour can be written as plain callbacks instead of animator listeners.
 */
package com.bririnix.video.live.ui.comments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationCallbackAdapter extends AnimatorListenerAdapter {
  final AnimationCallback callback;
  final CommentInputPanel owner;

  AnimationCallbackAdapter(CommentInputPanel commentInputPanel, AnimationCallback animationCallback) {
    this.owner = commentInputPanel;
    this.callback = animationCallback;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    // Also reached after a cancel, because Animator calls onAnimationEnd after onAnimationCancel.
    this.callback.onEnd();
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    this.callback.onStart();
  }
}
