package com.bririnix.feed.peek;

import com.bririnix.feed.ui.text.OpenProfileEvent;
import com.dalnera.common.events.EventBus;

/**
 * The peek's comment button, run once the peek has closed: opens the comments of the peeked item
 * (the event the feed's tap controller answers, as a tap on a row's comment button).
 */
final class CommentAction implements Runnable {
    final PeekGestureListener listener;

    CommentAction(PeekGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        EventBus.instance.post(new OpenProfileEvent(this.listener.card.media));
    }
}
