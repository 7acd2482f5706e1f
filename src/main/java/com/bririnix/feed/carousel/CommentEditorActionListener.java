/*
 * Lets the keyboard's send action post a comment by clicking the composer's post button.
 */
package com.bririnix.feed.carousel;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CommentEditorActionListener implements TextView.OnEditorActionListener {

   final ComposerV2Holder owner;

   CommentEditorActionListener(ComposerV2Holder composerV2) {
      this.owner = composerV2;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
      boolean consumeAction;
      // A send action while the button is disabled, as with an empty or blank comment, returns
      // false so the editor treats the action as unhandled.
      boolean postButtonEnabled = (actionId == EditorInfo.IME_ACTION_SEND) && (this.owner.postButton.isEnabled());
      if (postButtonEnabled) {
         this.owner.postButton.performClick();
         consumeAction = true;
      } else {
         consumeAction = false;
      }
      return consumeAction;
   }

}
