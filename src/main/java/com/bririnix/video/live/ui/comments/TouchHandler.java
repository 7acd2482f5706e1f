/*
 * Sends touches to the gesture detector while the panel's touchEnabled flag is on; when the flag
 * is off it returns false, so the view handles the touch itself.
 */
package com.bririnix.video.live.ui.comments;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class TouchHandler implements View.OnTouchListener {
  final GestureDetector gestureDetector;
  final CommentInputPanel owner;

  TouchHandler(CommentInputPanel commentInputPanel, GestureDetector gestureDetector) {
    this.owner = commentInputPanel;
    this.gestureDetector = gestureDetector;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    if (owner.touchEnabled) {
      return this.gestureDetector.onTouchEvent(motionEvent);
    }
    return false;
  }
}
