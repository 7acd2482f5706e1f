/*
 * Event bus receiver that resets the composer row when a caption event concerns the holder's own
 * item.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.ui.text.CaptionMoreEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ComposerTextEventListener implements EventReceiver {
    final InlineComposerController controller;
    final InlineComposerHolder holder;

    ComposerTextEventListener(InlineComposerController controller, InlineComposerHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    public final void onEvent(Event event) {
        CaptionMoreEvent captionMoreEvent = (CaptionMoreEvent)event;
        // equals is called on the event's item, so a holder with no item never matches; the other
        // checks are the same expanded-and-idle test the scroll listener uses.
        if (captionMoreEvent.item.equals(holder.item) && !holder.isAnimating && holder.hasFocus && holder.editText.isFocusableInTouchMode()) {
            CommentRowHelper.resetCommentRow(holder);
        }
    }
}
