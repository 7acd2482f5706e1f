/*
 * Turns gestures on the panel into toggles: a confirmed single tap, or a fling that is mostly
 * vertical, opens or closes the panel unless it is locked.
 */
package com.bririnix.video.live.ui.comments;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
  final CommentInputPanel owner;

  GestureHandler(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final boolean onDown(MotionEvent motionEvent) {
    // Claiming every down event is what lets the detector go on to report flings and confirmed
    // taps.
    return true;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if (owner.locked) {
      return false;
    }
    // A fling counts only when its vertical speed is greater than its horizontal speed and it
    // started more than 5 px below the view's top. For example, velocityY 900, velocityX 300 and a
    // start y of 40 toggles the panel; a start y of 3 does not.
    if (Math.abs(velocityY) <= Math.abs(velocityX) || e1.getY() <= 5.0f) {
      return false;
    }
    owner.togglePanel();
    return true;
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
    if (!owner.locked) {
      owner.togglePanel();
    }
    return true;
  }
}
