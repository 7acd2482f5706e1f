package com.bririnix.mainfeed.feedloader;

import com.bririnix.megaphone.model.MegaphoneUpdateEvent;
import com.dalnera.common.eventbus.EventListener;

/** Puts a newly arrived megaphone in the feed's top slot (or takes it down when null). */
final class MegaphoneUpdateListener implements EventListener<MegaphoneUpdateEvent> {
    final MainFeedFragment fragment;

    MegaphoneUpdateListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(MegaphoneUpdateEvent event) {
        if (this.fragment.feedAdapter != null) {
            this.fragment.feedAdapter.setMegaphone(event.megaphone);
        }
    }
}
