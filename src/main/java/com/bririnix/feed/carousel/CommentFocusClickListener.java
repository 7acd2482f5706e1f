/*
 * Tapping the comment field makes it focusable and requests focus, records the composer's item as
 * the source's active item and subscribes the composer's event listener to caption-more events.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.ui.text.CaptionMoreEvent;
import com.bririnix.feed.viewer.callbacks.PendingStatusSource;
import com.dalnera.common.events.EventBus;

final class CommentFocusClickListener implements View.OnClickListener {

    final ComposerV2Holder owner;
    final PendingStatusSource commentSource;

    CommentFocusClickListener(ComposerV2Holder composerV2, PendingStatusSource commentSource) {
        this.owner = composerV2;
        this.commentSource = commentSource;
    }

   @Override
   public final void onClick(View view) {

      // The cookie from this begin marker is passed to the end marker below so the profiler pairs
      // the two.
      int traceCookie
              = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1935266599);

      // Focusability is switched on first, since requestFocus on a view that cannot take focus
      // does nothing.
      owner.editText.setFocusable(true);
      owner.editText.setFocusableInTouchMode(true);
      owner.editText.requestFocus();

      PendingStatusSource commentSource = this.commentSource;
      // With no comment source or no bound item, the active item id is left unchanged.
      if (commentSource != null
              && owner.item != null) {
         commentSource.activeItemId = owner.item.id;
      }

      EventBus.instance.register(CaptionMoreEvent.class,
              owner.eventListener);

      Logger.a(com.facebook.profilo.provider.a.a.b, 2,
              -1921638159, traceCookie);

   }
}
