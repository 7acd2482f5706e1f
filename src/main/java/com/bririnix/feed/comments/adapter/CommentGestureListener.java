/*
 * Gesture callbacks for a comment row, owned by a CommentGestureTouchListener whose holder,
 * controller and comment they read. A press lights the row's pressed state, and both a tap and a
 * long press report onCommentClick.
 */
package com.bririnix.feed.comments.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class CommentGestureListener extends GestureDetector.SimpleOnGestureListener {
   final CommentGestureTouchListener owner;

   CommentGestureListener(CommentGestureTouchListener owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final boolean onDown(MotionEvent event) {
      // Returning true from onDown makes the detector keep delivering the rest of the gesture to
      // the other callbacks.
      return true;
   }

   // A long press is handled the same way as a tap
   @Override
   public final void onLongPress(MotionEvent event) {
      this.onSingleTapUp(event);
   }

   @Override
   public final void onShowPress(MotionEvent event) {
      this.owner.holder.rootView.setPressed(true);
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent event) {
      CommentViewHolder holder = this.owner.holder;
      // If onShowPress already lit the row, the tap only clears it. A quick tap never got
      // onShowPress, so the press is set now and cleared by a posted task.
      if (holder.rootView.isPressed()) {
         holder.rootView.setPressed(false);
      } else {
         // Flash the pressed state briefly for quick taps
         holder.rootView.setPressed(true);
         // Posting puts the reset on the view's message queue, so the pressed look is cleared
         // after this handler returns, not at once.
         holder.rootView.post(new PressResetTask(holder));
      }

      this.owner.controller.actionListener.onCommentClick(this.owner.comment);
      return true;
   }
}
