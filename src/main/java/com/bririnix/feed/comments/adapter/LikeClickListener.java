/*
 * Handles a tap on a row's like area: it starts the like button's toggle animation from the
 * comment's current liked value, then reports onLikeToggle, between two Logger calls.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.Comment;

final class LikeClickListener implements View.OnClickListener {
   final CommentRowController controller;
   final CommentViewHolder holder;
   final Comment comment;

   LikeClickListener(CommentRowController controller, CommentViewHolder holder, Comment comment) {
      super();
      this.controller = controller;
      this.holder = holder;
      this.comment = comment;
   }

   @Override
   public final void onClick(View view) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1440725762);
      // The animation starts before the listener call, so it reads comment.liked as it was before
      // the toggle is handled.
      this.holder.state.bouncyState.toggle(this.comment.liked, false);
      this.controller.actionListener.onLikeToggle(this.comment);
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, 309688646, traceId);
   }
}
