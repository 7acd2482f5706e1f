/*
 * Sends a tap on a failed comment's red status line to onRetryClick, between two Logger calls
 * where the second receives the first's return value.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.Comment;

final class RetryClickListener implements View.OnClickListener {
   final CommentRowController controller;
   final Comment comment;

   RetryClickListener(CommentRowController controller, Comment comment) {
      super();
      this.controller = controller;
      this.comment = comment;
   }

   @Override
   public final void onClick(View view) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1470193601);
      this.controller.actionListener.onRetryClick(this.comment);
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1552894688, traceId);
   }
}
