package com.bririnix.feed.carousel;

import com.dalnera.ui.widget.textview.ImeBackListener;

 final class CommentMentionListener implements ImeBackListener {

      final ComposerV2Holder owner;

      CommentMentionListener(ComposerV2Holder owner) {
            this.owner = owner;
      }

      @Override
      public final boolean onImeBack() {
            // Back from the keyboard collapses the comment row.
            CommentRowHelper.resetCommentRow(this.owner);
            return false;
      }

}
