/*
 * Sends a tap on a row's reply button to onReplyClick, with the comment bound when the listener
 * was made, between two Logger calls that share a returned value.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.Comment;

final class ReplyClickListener implements View.OnClickListener {
   final CommentRowController controller;
   final Comment comment;

   ReplyClickListener(CommentRowController controller, Comment comment) {
      super();
      this.controller = controller;
      this.comment = comment;
   }

   @Override
   public final void onClick(View view) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1837624347);
      this.controller.actionListener.onReplyClick(this.comment);
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1895302868, traceId);
   }
}
