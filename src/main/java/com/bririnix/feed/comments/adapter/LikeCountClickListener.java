/*
 * Sends a tap on a comment's like count to onLikeCountClick, between two Logger calls where the
 * first call's return value is passed to the second.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.Comment;

final class LikeCountClickListener implements View.OnClickListener {
   final CommentRowController controller;
   final Comment comment;

   LikeCountClickListener(CommentRowController controller, Comment comment) {
      super();
      this.controller = controller;
      this.comment = comment;
   }

   @Override
   public final void onClick(View view) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -739042672);
      this.controller.actionListener.onLikeCountClick(this.comment);
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1086291278, traceId);
   }
}
