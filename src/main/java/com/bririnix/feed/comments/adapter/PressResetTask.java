/*
 * Runnable posted after a quick tap that clears the row's pressed state when it runs.
 */
package com.bririnix.feed.comments.adapter;

final class PressResetTask implements Runnable {
   final CommentViewHolder holder;

   PressResetTask(CommentViewHolder holder) {
      super();
      this.holder = holder;
   }

   @Override
   public final void run() {
      this.holder.rootView.setPressed(false);
   }
}
