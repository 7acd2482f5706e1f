/*
 * Keeps the post button and the draft caption in step with the comment field, and reports line
 * count changes to the pending status source.
 */
package com.bririnix.feed.carousel;

import android.text.TextUtils;
import android.view.View;

import com.bririnix.feed.comments.actions.CommentInputTracker;
import com.bririnix.feed.viewer.callbacks.PendingStatusSource;

final class CommentTextWatcher extends CommentInputTracker {

   final ComposerV2Holder owner;
   final PendingStatusSource listener;

   CommentTextWatcher(ComposerV2Holder composerV2, PendingStatusSource listener) {
      this.owner = composerV2;
      this.listener = listener;
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      super.onTextChanged(text, start, before, count);
      View postButton = this.owner.postButton;
      // Whitespace-only text counts as empty, so "   " leaves the button disabled.
      boolean empty = TextUtils.isEmpty(text.toString().trim());
      boolean enabled = !empty;
      postButton.setEnabled(enabled);
      if (this.owner.model != null)
         this.owner.model.caption = text.toString();
      if (this.owner.lineCount != this.owner.editText.getLineCount()) {
         this.owner.lineCount = this.owner.editText.getLineCount();
         if (this.listener != null)
            this.listener.onLayoutChanged();
      }
   }

}
