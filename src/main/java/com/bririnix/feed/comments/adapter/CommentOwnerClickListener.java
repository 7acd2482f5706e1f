/*
 * Click listener for a comment's avatar. It opens the author's profile with the source
 * "comment_owner", between two Logger calls where the second receives the value the first
 * returned.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.Comment;

final class CommentOwnerClickListener implements View.OnClickListener {
   final CommentRowController controller;
   final Comment comment;

   CommentOwnerClickListener(CommentRowController controller, Comment comment) {
      super();
      this.controller = controller;
      this.comment = comment;
   }

   @Override
   public final void onClick(View view) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 160856972);
      this.controller.actionListener.openProfile(this.comment.user, "comment_owner");
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1796772666, traceId);
   }
}
