package com.dalnera.ui.banner;

import com.dalnera.common.events.Event;

/** Posted on the event bus to show a banner message at the top of the screen. */
public final class BannerMessageEvent implements Event {
    public final BannerMessageBuilder message;

    public BannerMessageEvent(BannerMessageBuilder message) {
        this.message = message;
    }
}
