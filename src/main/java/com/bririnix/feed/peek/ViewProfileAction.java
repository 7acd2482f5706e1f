package com.bririnix.feed.peek;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.SmallMediaRowHelper;
import com.dalnera.common.events.EventBus;

/**
 * The peek's profile button, run once the peek has closed: opens the profile of the peeked item's
 * owner (the event the feed's tap controller answers, as a tap on a row's header).
 */
final class ViewProfileAction implements Runnable {
    final PeekGestureListener listener;

    ViewProfileAction(PeekGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FeedItem media = this.listener.card.media;
        EventBus.instance.post(new SmallMediaRowHelper(media, media.getUser(), "peek"));
    }
}
