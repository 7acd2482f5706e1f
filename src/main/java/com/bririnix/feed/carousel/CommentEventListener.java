/*
 * Closes an open comment composer when a caption-more event arrives for the composer's own item.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.ui.text.CaptionMoreEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

final class CommentEventListener implements EventSubscriber {

    final ComposerV2Holder owner;

    CommentEventListener(ComposerV2Holder composerV2) {
        this.owner = composerV2;
    }

    @Override
    public final void onEvent(Event event) {

        // Every event delivered here must be a CaptionMoreEvent; CommentFocusClickListener
        // registers it for that class.
        CaptionMoreEvent moreEvent = (CaptionMoreEvent) event;

        if (moreEvent.item.equals(this.owner.item)) {
            // Resets only when the composer is open and its field was made touch-focusable by a
            // tap.
            if (this.owner.isAnimating) {
                if (this.owner.editText.isFocusableInTouchMode())
                    CommentRowHelper.resetCommentRow(this.owner);
            }
        }
    }

}
