/*
 * Sends every touch on a comment row through one GestureDetector per listener. The detector's
 * callbacks go to a CommentGestureListener that is given this object, so it can reach the
 * controller, context, holder and comment kept here.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.Comment;

final class CommentGestureTouchListener implements View.OnTouchListener {
   final CommentRowController controller;
   final Context context;
   final CommentViewHolder holder;
   final Comment comment;
   private final GestureDetector gestureDetector;

   CommentGestureTouchListener(CommentRowController controller, Context context, CommentViewHolder holder, Comment comment) {
      super();
      this.controller = controller;
      this.context = context;
      this.holder = holder;
      this.comment = comment;
      // Built after context is set, since the detector needs it.
      this.gestureDetector = new GestureDetector(this.context, new CommentGestureListener(this));
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // The row consumes only the events the detector reports as handled.
      return this.gestureDetector.onTouchEvent(event);
   }
}
