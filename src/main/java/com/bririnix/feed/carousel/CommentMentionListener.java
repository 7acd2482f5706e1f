/*
 * Resets the owning comment composer whenever a back press is reported, then returns false.
 */
package com.bririnix.feed.carousel;

import com.dalnera.ui.widget.textview.OnBackPressedListener;

 final class CommentMentionListener implements OnBackPressedListener {

      final ComposerV2Holder owner;

      CommentMentionListener(ComposerV2Holder owner) {
            this.owner = owner;
      }

      @Override
      public final boolean onBackPressed() {
            CommentRowHelper.resetCommentRow(this.owner);
            return false;
      }

}
